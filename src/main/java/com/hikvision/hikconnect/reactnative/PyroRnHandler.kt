/*
 * Settles pending React Native promises for one panel from messages posted to the handler's
 * looper. Callers put a Promise in promiseContainer under an operation key before starting that
 * operation. They must also set panelId before any message arrives, because handleMessage reads it
 * first and lateinit throws otherwise. Each case settles its promise and removes the key, so a
 * repeated message does nothing.
 */
package com.hikvision.hikconnect.reactnative

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Promise
import com.hikvision.hikconnect.pyronix.arouter.PyronixReactService
import com.hikvision.hikconnect.utils.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Logger
import unnamed.PyronixInfoManager

class PyroRnHandler(looper: Looper) : Handler(looper) {

    /**
     * Holds at most one promise per key. Putting a second one under the same key replaces the
     * first, which is then never settled here.
     */
    var promiseContainer = HashMap<String, Promise>()
    lateinit var panelId: String

    override fun handleMessage(msg: Message) {

        Logger.verbose("PyroRnHandler", "msg.what=${msg.what}")
        // Fetched for every message, although only the connect case uses it.
        val pyroInfo = PyronixInfoManager.getInstance().getPyronixInfo(panelId)

        super.handleMessage(msg)
        when (msg.what) {
            // 连接成功
            0 -> {
                promiseContainer[CONNECT]?.let {
                    val tempp = JSONObject()
                    // The connect result is a JSON string with four members: areasInfo,
                    // outputsInfo and inputsInfo as arrays, and userInfo as an object.
                    tempp.put("areasInfo", JSONArray(JsonUtils.toJson(pyroInfo.pyroAreaBeanList)))
                    tempp.put("outputsInfo", JSONArray(JsonUtils.toJson(pyroInfo.pyroOutputInfos)))
                    tempp.put("inputsInfo", JSONArray(JsonUtils.toJson(pyroInfo.pyroInputBeans)))
                    tempp.put("userInfo", JSONObject(JsonUtils.toJson(pyroInfo.pyronixUserInfo)))
                    it.resolve(tempp.toString())
                    promiseContainer.remove(CONNECT)
                }
            }
            // 连接失败
            1 -> {

                // A failure rejects both a pending password request and a pending connect.
                // msg.obj, which must be a String, becomes the error message.
                promiseContainer[GET_PWD]?.let {
                    it.reject(Throwable(msg.obj as String))
                    promiseContainer.remove(GET_PWD)
                }
                promiseContainer[CONNECT]?.let {
                    it.reject(Throwable(msg.obj as String))
                    promiseContainer.remove(CONNECT)
                }
            }

            // 连接超时
            18 -> {
                // Timeout and disconnect differ only in the id passed to the notification; both
                // mark the panel state false.
                ARouter.getInstance().navigation(PyronixReactService::class.java)?.sendDisconnectedNotification("timeout")
                PyronixInfoManager.getInstance().updateState(panelId, false)
            }

            // 断开连接
            19 -> {
                ARouter.getInstance().navigation(PyronixReactService::class.java)?.sendDisconnectedNotification("")
                PyronixInfoManager.getInstance().updateState(panelId, false)
            }

            // 获取密码
            10 -> {
                promiseContainer[GET_PWD]?.let {
                    it.resolve((msg.obj as String))
                    promiseContainer.remove(GET_PWD)
                    // The panel state is set false only when a password promise was pending.
                    PyronixInfoManager.getInstance().updateState(panelId, false)
                }
            }

            // 旁路输入
            6 -> {
                promiseContainer[OMIT_INPUT]?.let {
                    it.resolve((msg.obj as Boolean))
                    promiseContainer.remove(OMIT_INPUT)
                }
            }
            // 切换输出
            17 -> {
                promiseContainer[TURN_OUTPUT]?.let {
                    it.resolve((msg.obj as Boolean))
                    promiseContainer.remove(TURN_OUTPUT)
                }
            }

        }

    }

    companion object {
        const val CONNECT = "connect"
        const val GET_PWD = "get_pwd"
        const val OMIT_INPUT = "omitInput"
        const val TURN_OUTPUT = "turnOutput"
        const val DISARM_AREA = "disarmArea"
        const val ARM_AREA = "armArea"

    }
}
