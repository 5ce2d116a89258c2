/*
 * Receives log requests from the React Native side and routes them. JSON events are merged onto
 * default HCEvent fields and sent to YsLog, and action keys go to StringBuilderFactory. Scene
 * errors and plain text go to Logger under the tag RN.
 */
package com.hikvision.hikconnect.reactnative

import com.hikvision.hikconnect.log.dclog.event.HCEvent
import com.hikvision.hikconnect.utils.JsonUtils
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface
import com.ys.yslog.YsLog
import org.json.JSONException
import org.json.JSONObject
import unnamed.Logger
import unnamed.StringBuilderFactory

class LogModuleImpl : LogModuleInterface {
    companion object {
        const val TAG = "RN"
    }
    /**
     * 将dclog.sdk中使用的baseInfo和rn的dclogInfo进行整合
     */
    @Throws(JSONException::class)
    fun combineBaseInfo(jsonStr: String):String{
        // Throws JSONException if jsonStr is not a JSON object; dclogJSON catches that.
        val dclogInfo = JSONObject(jsonStr)
        //以HCEvent的基础字段为抬头，再合入RN传入的字段
        val combineJson = JSONObject(JsonUtils.toJson(HCEvent("")))
        // Keys from the React Native JSON overwrite base fields of the same name. For base {"a":1}
        // and input {"a":2,"b":3}, the result holds a=2 and b=3.
        dclogInfo.keys().forEach {
            combineJson.put(it, dclogInfo[it])
        }
        return combineJson.toString()
    }

    override fun crashReport(name: String, ver: String, bizProps: String, errorMessage: String, errorStack: String) {
        try {
            Throwable().stackTrace = arrayOf(StackTraceElement(name,ver,bizProps,0))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun actionDclog(type: Int, key: Int) {
    }

    override fun jsonDclog(jsonStr: String?, type: Int) {
    }

    override fun dclogAction(actionKey: Int) {
        StringBuilderFactory.logAction(actionKey)
    }

    override fun dclogJSON(jsonStr: String?) {
        try {
            // A null string skips YsLog but still reaches the debug log below, as does a string
            // whose merge fails.
            jsonStr?.run {
                YsLog.log(combineBaseInfo(this))
            }
        } catch (e: Exception) {
        }
        Logger.debug(TAG,jsonStr)
    }

    override fun sceneErrorLog(category: String?, sceneName: String?, errorCode: Int, errorDesc: String?) {
        Logger.info(TAG,"category:" + category + ",sceneName:" + sceneName + ",errorCode:" + errorCode + ",errorDesc:" + errorDesc)
    }

    override fun xlogAction(type: Int, content: String?) {
        when(type) {
            1 -> Logger.debug(TAG,content)
            2 -> Logger.warn(TAG,content)
            3 -> Logger.info(TAG,content)
            else -> Logger.verbose(TAG,content)
        }
    }
}
