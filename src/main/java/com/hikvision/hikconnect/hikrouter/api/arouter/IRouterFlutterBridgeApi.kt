package com.hikvision.hikconnect.hikrouter.api.arouter

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * This is a Flutter bridge provider. Request methods return nothing and deliver their result only
 * through the callback, as a String that may be null.
 */
interface IRouterFlutterBridgeApi : IProvider {
    fun requestStorageInfo(deviceSerial: String, callback: (String?) -> Unit)
    fun requestDeviceCapability(callback: (String?) -> Unit)
    fun requestUserInfo(deviceSerial: String, callback: (String?) -> Unit)
    fun requestDeviceStatus(deviceSerial: String, callback: (String?) -> Unit)
    fun requestLocale(callback: (String?) -> Unit)
    fun requestAvatarUrl(callback: (String?) -> Unit)
    fun requestChannelList(deviceSerial: String, callback: (String?) -> Unit)
    fun requestAppVersion(callback: (String?) -> Unit)
    fun requestAlarmList(deviceSerial: String, callback: (String?) -> Unit)
    fun requestDeviceDetail(data: String, callback: (String?) -> Unit)
    fun requestDeviceVersion(data: String, callback: (String?) -> Unit)
    fun requestLanguage(callback: (String?) -> Unit)
    fun requestUpgradeInfo(data: String, callback: (String?) -> Unit)
    fun requestThemeMode(callback: (String?) -> Unit)
    fun requestServerDomain(callback: (String?) -> Unit)
    fun requestAccountInfo(callback: (String?) -> Unit)
    fun requestRegionInfo(callback: (String?) -> Unit)
    /**
     * forceRefresh is the only request flag; every other request takes at most a String argument.
     */
    fun requestRouterList(forceRefresh: Boolean, callback: (String?) -> Unit)
    fun requestTimeZone(callback: (String?) -> Unit)
    /**
     * sendEvent and sendStatistics take a HashMap of string pairs and still answer through a
     * nullable String callback.
     */
    fun sendEvent(params: HashMap<String, String>, callback: (String?) -> Unit)
    fun requestDeviceConfig(data: String, callback: (String?) -> Unit)
    fun requestNetworkType(callback: (String?) -> Unit)
    fun requestUserId(callback: (String?) -> Unit)
    fun requestAreaCode(callback: (String?) -> Unit)
    fun requestPushToken(callback: (String?) -> Unit)
    /**
     * This returns its map directly instead of through a callback. It accepts null for both the
     * activity and the device object.
     */
    fun buildPageParams(activity: Activity?, deviceInfoEx: Any?): Map<String, String>
    fun requestTerminalInfo(callback: (String?) -> Unit)
    fun sendStatistics(params: HashMap<String, String>, callback: (String?) -> Unit)
    fun requestLoginState(callback: (String?) -> Unit)
    fun requestFeatureConfig(callback: (String?) -> Unit)
    fun requestCloudInfo(callback: (String?) -> Unit)
    fun requestDeviceListInfo(callback: (String?) -> Unit)
    fun requestShareInfo(data: String, callback: (String?) -> Unit)
}
