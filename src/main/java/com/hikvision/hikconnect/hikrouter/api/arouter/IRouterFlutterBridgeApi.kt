/*
 * Declares an ARouter provider that a Flutter bridge uses to ask the host app for data. Each
 * request method delivers its answer asynchronously as one String passed to callBack rather than
 * as a return value. The arguments are either nothing, a string named jsonString, a MAC address
 * string, a string-to-string map or, for the online filter, a boolean. Callers must therefore
 * parse whatever format the reply String carries themselves.
 */
package com.hikvision.hikconnect.hikrouter.api.arouter

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IRouterFlutterBridgeApi : IProvider {
    fun requestAccountStatus(callBack: (String) -> Unit)
    fun requestAppVersion(callBack: (String) -> Unit)
    fun requestCameraInfo(jsonString: String, callBack: (String) -> Unit)
    fun requestUserInfo(jsonString: String, callBack: (String) -> Unit)
    fun requestToken(callBack: (String) -> Unit)
    fun requestUserId(callBack: (String) -> Unit)
    /**
     * Both keys and values must be strings, so a caller has to convert numbers or nested data
     * before building the map.
     */
    fun requestBatchData(param: HashMap<String, String>, callBack: (String) -> Unit)
    fun requestMessageDetail(jsonString: String, callBack: (String) -> Unit)
    /**
     * Alarm list, playback URL and storage info requests identify the target device by a MAC
     * address string instead of a JSON argument.
     */
    fun requestAlarmList(macAddress: String, callBack: (String) -> Unit)
    fun requestPlaybackUrl(macAddress: String, callBack: (String) -> Unit)
    fun requestSettings(jsonString: String, callBack: (String) -> Unit)
    fun requestDeviceCount(callBack: (String) -> Unit)
    fun requestDeviceStatus(jsonString: String, callBack: (String) -> Unit)
    fun requestSystemInfo(callBack: (String) -> Unit)
    fun requestRegion(callBack: (String) -> Unit)
    fun requestNetworkType(callBack: (String) -> Unit)
    fun requestChannelList(jsonString: String, callBack: (String) -> Unit)
    /**
     * status is the only request flag; every other request takes at most a String or a map.
     */
    fun requestOnlineFilter(status: Boolean, callBack: (String) -> Unit)
    fun requestWifiQuality(callBack: (String) -> Unit)
    fun requestThemeMode(callBack: (String) -> Unit)
    fun requestPushStatus(callBack: (String) -> Unit)
    fun requestFirmwareInfo(jsonString: String, callBack: (String) -> Unit)
    fun requestCloudStatus(callBack: (String) -> Unit)
    fun requestLanguage(callBack: (String) -> Unit)
    fun requestLocale(callBack: (String) -> Unit)
    fun requestDeviceTypes(callBack: (String) -> Unit)
    fun requestLoginState(callBack: (String) -> Unit)
    fun requestDeviceCapability(callBack: (String) -> Unit)
    fun requestCountryCode(callBack: (String) -> Unit)
    fun requestAvatarUrl(callBack: (String) -> Unit)
    fun requestStorageInfo(macAddress: String, callBack: (String) -> Unit)
    fun requestWithParams(param: HashMap<String, String>, callBack: (String) -> Unit)
    /**
     * This returns its map directly instead of through a callback. It accepts null for the
     * activity.
     */
    fun buildPageParams(activity: Activity?, arguments: Any): MutableMap<String, String>
}
