/*
 * Creates one long-link push client and at most one third-party client, then routes token,
 * registration and on/off calls to them. Clients are resolved from route paths through ARouter,
 * and the long-link client is initialized unless targetPushType names another type. With
 * targetPushType set, only that entry is tried; otherwise entries are tried in map order and the
 * first whose isSupport is true is initialized and kept. Later methods only read the chosen
 * clients.
 */
package com.hikvision.hikconnect.push.client

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hikvision.hikconnect.push.api.IPushClient
import com.hikvision.hikconnect.push.bean.LogPushTokenEvent
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.callback.IPushOptions
import com.hikvision.hikconnect.push.utils.LogHelper

class HcPushClientManager(private val context: Context, private val iPushOptions: IPushOptions,
                                   private val hcMsgReceiverListener: HcMsgReceiverListener?, private val targetPushType: PushType? = null) {
    private val TAG = "HCPush_Mgr"
    // 长链接protocol的推送客户端
    private var longPushClient: IPushClient? = null
    // 第三方推送client，可能为null
    private var currentThirdPartPushClient: IPushClient? = null
    // 是否开启长链接
    private var isLongLinkOn = false
    // 第三方推送集合
    private val pushClientRepo = mutableMapOf<PushType, IPushClient?>()
    // 路由回调
    private val routeCallback = object : NavigationCallback {
        // These callbacks only log the route group; they do not change what navigation returns,
        // and an interrupted route is ignored.
        override fun onFound(postcard: Postcard?) {
            LogHelper.i(TAG, "onFound Push ${postcard?.group}")
        }

        override fun onLost(postcard: Postcard?) {
            LogHelper.i(TAG, "onLost Push ${postcard?.group}")
        }

        override fun onArrival(postcard: Postcard?) {
            LogHelper.i(TAG, "onArrival Push ${postcard?.group}")
        }

        override fun onInterrupt(postcard: Postcard?) {

        }

    }

    init {
        // 初始化长链接
        if (targetPushType == null || targetPushType == PushType.LongLink) {
            // as? gives null when the route resolves to nothing or to a non-IPushClient, and the
            // safe call then skips initialize.
            longPushClient = ARouter.getInstance().build(PushType.LongLink.path).navigation(context, routeCallback) as? IPushClient
            longPushClient?.initialize(context, iPushOptions, hcMsgReceiverListener)
        }
        // 初始化第三方推送
        pushClientRepo[PushType.Huawei] = ARouter.getInstance().build(PushType.Huawei.path).navigation(context, routeCallback) as? IPushClient
        // mutableMapOf keeps insertion order, so without a target Huawei is tried before Fcm.
        pushClientRepo[PushType.Fcm] = ARouter.getInstance().build(PushType.Fcm.path).navigation(context, routeCallback) as? IPushClient
        startDispatchClient()
    }

    private fun startDispatchClient() {
        LogHelper.i(TAG, "startDispatchClient")
        if (currentThirdPartPushClient != null) {
            LogHelper.i(TAG, "startDispatchClient currentThirdPartPushClient : ${currentThirdPartPushClient!!.javaClass.name}")
            return
        }

        if (targetPushType != null) {
            // When the target is LongLink the map has no such key, the lookup gives null, and no
            // third-party client is set.
            tryInitPushClient(pushClientRepo[targetPushType])
        } else {
            for(client in pushClientRepo.values) {
                if (tryInitPushClient(client)) {
                    break
                }
            }
        }
    }

    /**
     * Returns true only for a non-null client that reports support; that client then becomes
     * current and is initialized with the shared options and listener.
     */
    private fun tryInitPushClient(client: IPushClient?): Boolean {
        client ?: return false
        val isSupport = client.isSupport(context)
        LogHelper.i(TAG, "dispatch : ${client.javaClass.name} isSupport : $isSupport")
        if(isSupport) {
            currentThirdPartPushClient = client
            client.initialize(context, iPushOptions, hcMsgReceiverListener)
            return true
        }
        return false
    }

    /**
     * Third-party type first, then long-link; empty when neither client exists.
     */
    fun getRegisterPushType(): List<PushType> {
        val registerPushList = mutableListOf<PushType>()
        currentThirdPartPushClient?.type?.let { registerPushList.add(it) }
        longPushClient?.let { registerPushList.add(it.type) }

        return registerPushList
    }

    /**
     * Builds one channel-only entry for the long-link client and, when a token exists, one entry
     * for the third-party client. The token is stored as text, so token abc gives
     * channelRegisterJson equal to the string {"token":"abc"}, not a nested object.
     */
    fun getRegisterTokenJson(): String {
        val tokenJson = JsonArray()
        val longLinkObj = JsonObject()
        longPushClient?.let {
            longLinkObj.addProperty("channel", it.type.value)
            tokenJson.add(longLinkObj)
        }
        currentThirdPartPushClient?.let {pushClient->
            val token = pushClient.getTokenSync()
            // A null or empty token drops the third-party entry and the log event; with Fcm,
            // getTokenSync can block up to 3 seconds before returning null.
            if(!TextUtils.isEmpty(token)) {
                iPushOptions.iPushLogCallback?.log(LogPushTokenEvent(token!!, pushClient.type.value))
                val tokenJsonObj = JsonObject()
                tokenJsonObj.addProperty("token", token)
                val channelObj = JsonObject()
                channelObj.addProperty("channel", pushClient.type.value)
                channelObj.addProperty("channelRegisterJson", tokenJsonObj.toString())
                tokenJson.add(channelObj)
            }
        }
        LogHelper.i(TAG, "getRegisterTokenJson : $tokenJson")
        return tokenJson.toString()
    }

    fun getThirdPartPushType(): PushType? = currentThirdPartPushClient?.type

    fun getTokenAsync(callback: (String) -> Unit) {
        // Without a third-party client the callback gets an empty string once and the safe call
        // below does nothing; a failed fetch also reports an empty string.
        if (currentThirdPartPushClient == null) {
            callback("")
        }
        currentThirdPartPushClient?.getTokenAsync({ token ->
            callback(token)
        }, {
            callback("")
        })
    }

    /**
     * A missing client or a null token both give an empty string.
     */
    fun getTokenSync(): String = currentThirdPartPushClient?.getTokenSync().orEmpty()

    fun parseIntentFromClick(intent: Intent): PushReceiverInfo? = currentThirdPartPushClient?.parseIntentFromClick(intent)

    fun turnOffPush() {
        LogHelper.i(TAG, "turnOffPush")
        longPushClient?.turnOffPush()
        currentThirdPartPushClient?.turnOffPush()
    }

    fun turnOnPush() {
        LogHelper.i(TAG, "turnOnPush")
        longPushClient?.turnOnPush()
        currentThirdPartPushClient?.turnOnPush()
    }
}
