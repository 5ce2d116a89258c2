/*
 * Answers the router pages' Flutter method calls by looking up the router bridge through ARouter
 * and forwarding each named method to it. The call's arguments are read two ways up front, as text
 * and as a string map, and each branch passes the form its bridge method takes. The bridge replies
 * later through the shared reply lambda, which hands its string to result.success. buildPageParams
 * alone answers at once with the bridge's return value, and unknown names get notImplemented.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterFlutterBridgeApi

/**
 * The router pages' Flutter channel: each method is the router bridge's member of that name, its
 * argument the call's; the bridge's answer (JSON, or a bare error code) is the reply.
 */
object RouterChannelPlugin : BaseChannelPlugin {
    /**
     * Flutter must open a channel of exactly this name for its calls to reach onMethodCall.
     */
    override fun getChannelName() = "hc_router_method_channel"

    override fun onMethodCall(call: MethodCallData, result: MethodChannelContract.Result) {
        // The bridge is looked up on every call and is not kept between calls.
        val api = ARouter.getInstance().navigation(IRouterFlutterBridgeApi::class.java)
        val reply: (String) -> Unit = { result.success(it) }
        // Only one of text and map carries the arguments. A string argument such as "abc" gives
        // text "abc" and an empty map. A map argument gives text "" and a copy of its entries.
        // Null gives "" and an empty map.
        val text = call.arguments as? String ?: ""
        @Suppress("UNCHECKED_CAST")
        val map = HashMap((call.arguments as? Map<String, String>).orEmpty())
        when (call.method) {
            "requestAccountStatus" -> api.requestAccountStatus(reply)
            "requestAppVersion" -> api.requestAppVersion(reply)
            "requestCameraInfo" -> api.requestCameraInfo(text, reply)
            "requestUserInfo" -> api.requestUserInfo(text, reply)
            "requestToken" -> api.requestToken(reply)
            "requestUserId" -> api.requestUserId(reply)
            "requestBatchData" -> api.requestBatchData(map, reply)
            "requestMessageDetail" -> api.requestMessageDetail(text, reply)
            "requestAlarmList" -> api.requestAlarmList(text, reply)
            "requestPlaybackUrl" -> api.requestPlaybackUrl(text, reply)
            "requestSettings" -> api.requestSettings(text, reply)
            "requestDeviceCount" -> api.requestDeviceCount(reply)
            "requestDeviceStatus" -> api.requestDeviceStatus(text, reply)
            "requestSystemInfo" -> api.requestSystemInfo(reply)
            "requestRegion" -> api.requestRegion(reply)
            "requestNetworkType" -> api.requestNetworkType(reply)
            "requestChannelList" -> api.requestChannelList(text, reply)
            "requestOnlineFilter" -> api.requestOnlineFilter(call.arguments == true, reply)
            "requestWifiQuality" -> api.requestWifiQuality(reply)
            "requestThemeMode" -> api.requestThemeMode(reply)
            "requestPushStatus" -> api.requestPushStatus(reply)
            "requestFirmwareInfo" -> api.requestFirmwareInfo(text, reply)
            "requestCloudStatus" -> api.requestCloudStatus(reply)
            "requestLanguage" -> api.requestLanguage(reply)
            "requestLocale" -> api.requestLocale(reply)
            "requestDeviceTypes" -> api.requestDeviceTypes(reply)
            "requestLoginState" -> api.requestLoginState(reply)
            "requestDeviceCapability" -> api.requestDeviceCapability(reply)
            "requestCountryCode" -> api.requestCountryCode(reply)
            "requestAvatarUrl" -> api.requestAvatarUrl(reply)
            "requestStorageInfo" -> api.requestStorageInfo(text, reply)
            "requestWithParams" -> api.requestWithParams(map, reply)
            "buildPageParams" -> result.success(api.buildPageParams(null, call.arguments ?: Unit))
            else -> result.notImplemented()
        }
    }

    /**
     * This is empty because this channel only answers calls and never starts one toward Flutter,
     * so the handle is not kept.
     */
    override fun registerNative2FlutterMethod(method: MethodChannelContract.Native2FlutterMethod) {}

    override fun init(context: Context) {}
}
