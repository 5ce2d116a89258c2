/*
 * Implements the ARouter-registered ApplicationService by reading app-wide state from process
 * singletons at call time. That state covers login, user, area, locale, network, screen, version
 * and configuration flags. Per-device values are stored in separate DeviceStorage stores keyed by
 * serial, and each put method has a get counterpart that reads the same store. The channel comes
 * from a JSON blob read out of the installed APK, with a fixed fallback. No state is kept in the
 * instance itself.
 */
package com.hikvision.hikconnect.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.arouter.reactnative.ReactBundleUpdateService
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import com.ys.yslog.YsLog

import java.io.File

import org.json.JSONException
import org.json.JSONObject

import unnamed.ApkFileReader
import unnamed.AppInfoHolder
import unnamed.AppConfig
import unnamed.AppRuntime
import unnamed.AreaManager
import unnamed.ChannelInfo
import unnamed.DeviceStorage
import unnamed.LanguageHolder
import unnamed.LoginSessionState
import unnamed.UserManager

@Route(path = "/common/application/service")
class ApplicationServiceImpl : ApplicationService {
    /**
     * Nothing is prepared here, because every member looks up its source when it is called.
     */
    override fun init(context: Context?) {
    }

    override val isLogin: Boolean
        get() {
        return UserManager.instance.isLoggedIn()
    }

    override val channel: String?
        get() {
        val context = CustomApplication.getApplication()
        // Any Throwable while reading sourceDir becomes null, which sends the channel down the
        // fallback path.
        val sourceDir = try {
            context.applicationInfo?.sourceDir
        } catch (throwable: Throwable) {
            null
        }
        val channelInfo = if (!sourceDir.isNullOrEmpty()) {
            val file = File(sourceDir)
            readPackageInfoFromApk(file)
        } else null
        // A fixed fallback string is used when there is no APK path, no readable content,
        // malformed JSON, or no "channel" key. A Config flag chooses between two such strings.
        return channelInfo?.channel ?: if (Config.isHikvision) "hikvision" else "unkown"
    }

    /**
     * Parses the APK content as a flat JSON object and splits off its "channel" entry. For
     * example, {"channel":"c1","a":"1"} yields ChannelInfo("c1", {a=1}).
     */
    private fun readPackageInfoFromApk(file: File): ChannelInfo? {
        val channelMap = try {
            val content: String? = ApkFileReader.readContent(file)
            if (null != content) {
                val jsonObject = JSONObject(content)
                val iterator: Iterator<*> = jsonObject.keys()
                val map = HashMap<String, String>()
                while (iterator.hasNext()) {
                    val key = iterator.next().toString()
                    // Each top-level value is read through getString, so the map holds string
                    // values only.
                    map.put(key, jsonObject.getString(key))
                }
                map
            } else {
                null
            }
        } catch (e: JSONException) {
            // Malformed JSON is treated the same as absent content: the method returns null.
            e.printStackTrace()
            null
        }

        return if (channelMap != null) {
            val channel = channelMap["channel"]
            // "channel" is removed so the map passed to ChannelInfo holds only the remaining
            // extras. If the key is absent, the channel is null and the caller falls back.
            channelMap.remove("channel")
            ChannelInfo(channel, channelMap)
        } else {
            null
        }
    }

    override val appVersion: String?
        get() {
        val context = CustomApplication.getApplication()
        // Returns the versionName from this package's own PackageInfo, requested with no flags.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    override val appName: String?
        get() = AppInfoHolder.instance.getAppName(CustomApplication.getApplication())

    override val userId: String?
        get() {
        return UserManager.instance.getUserInfo()?.userId
    }

    override val areaId: Int
        get() {
        return AreaManager.getAreaId()
    }

    override val isPad: Boolean
        get() {
        // An unset pad flag counts as false.
        return AppConfig.pad.get() ?: false
    }

    override fun saveCredentials(deviceSerial: String, value: String?) {
        // Writes to stringSettingStorage, which getStringSetting reads back.
        DeviceStorage.stringSettingStorage.put(deviceSerial, value)
    }

    override val isBound: Boolean
        get() {
        // Returns true regardless of any stored state.
        return true
    }

    fun isSupported(): Boolean {
        return true
    }

    override fun putIntegerPreference(deviceSerial: String, value: Int?) {
        // Writes to integerConfigStorage, which getIntegerConfig reads back.
        DeviceStorage.integerConfigStorage.put(deviceSerial, value)
    }

    override val token: String
        get() {
        return "SmartAlarm2"
    }

    override val appContext: Context
        get() {
        return CustomApplication.getApplication();
    }

    override val deviceId: String
        get() {
        return AppConfig.deviceId()
    }

    fun getVersionCode(): Int {
        return 389
    }

    fun getVersionNumber(): Int {
        return 3000054
    }

    override val appId: Int
        get() {
        return 0
    }

    override val userAccount: String
        get() {
        return AppConfig.userAccount.get()
    }

    override val locale: String
        get() {
        // An unset locale becomes an empty string.
        return AppConfig.locale.getLocaleInfo().get() ?: ""
    }

    fun getLanguageCode(): String {
        return LanguageHolder.instance.getLanguageCode()
    }

    override val countryCode: String
        get() {
        // The value comes from the isp field of the current network info, converted to a string.
        return NetworkManager.instance.currentNetworkInfo.isp.toString()
    }

    override val networkType: Int
        get() = NetworkManager.instance.currentNetworkInfo.type

    override val screenWidth: Int?
        get() = CustomApplication.getApplication().resources.displayMetrics.widthPixels

    override fun putConfigValue(deviceSerial: String, value: String?) {
        // Writes to authTokenStorage, which getAuthToken reads back for the same serial.
        DeviceStorage.authTokenStorage.put(deviceSerial, value)
    }

    override fun getAuthToken(deviceSerial: String): String {
        return DeviceStorage.authTokenStorage.get(deviceSerial)
    }

    override fun putStringConfig(deviceSerial: String, value: String?) {
        // Writes to preferenceStorage, which getBizConfig reads back.
        DeviceStorage.preferenceStorage.put(deviceSerial, value)
    }

    override val isNotificationEnabled: Boolean
        get() {
        return AppConfig.notificationEnabled.get() ?: false
    }

    override fun setPushEnabled(enabled: Boolean) {
        // This is the same flag that isNotificationEnabled reads.
        AppConfig.notificationEnabled.set(enabled)
    }

    override val isCloudEnabled: Boolean
        get() {
        // Reads the AUTO_UPDATE_DOWNLOAD session flag.
        return LoginSessionState.AUTO_UPDATE_DOWNLOAD.get()
    }

    override fun setGuestMode(enabled: Boolean) {
        AppConfig.guestMode.set(enabled)
    }

    /**
     * Reads the same flag that setGuestMode writes.
     */
    override val isGuest: Boolean
        get() = AppConfig.guestMode.get()

    override fun putStringPreference(deviceSerial: String, value: String?) {
        // Writes to stringPreferenceStorage, which getStringPreference reads back.
        DeviceStorage.stringPreferenceStorage.put(deviceSerial, value)
    }

    override val verifyStatus: Boolean
        get() {
        return DeviceStorage.verifyStatus.get()
    }

    override val isDebugMode: Boolean
        get() {
        return AppRuntime.instance.debugMode
    }

    override fun setTagValue(key: Int, value: String?) {
        // Nothing is stored. Each call emits one AppBtnEvent with the key and value to the log
        // pipeline.
        YsLog.log(AppBtnEvent(key, value))
    }

    override fun getBizConfig(deviceSerial: String): String? {
        return DeviceStorage.preferenceStorage.get(deviceSerial)
    }

    override fun setLogEnabled(enabled: Boolean) {
        // This class only writes the flag; no member here reads it.
        AppConfig.logEnabled.set(enabled)
    }

    override fun getStringPreference(deviceSerial: String): String? {
        return DeviceStorage.stringPreferenceStorage.get(deviceSerial)
    }

    override fun clearCache() {
        val application = CustomApplication.getApplication()
        // Resolves the bundle update provider by type and re-initialises its bundle info. If no
        // provider is registered, the lookup gives null and nothing happens.
        val bundleUpdateService = ARouter.getInstance()
            .navigation(ReactBundleUpdateService::class.java)
        bundleUpdateService?.initBundleInfo(application)
    }

    override val loginFlag: Boolean?
        get() {
        return AppConfig.loginFlag.get()
    }

    override fun setIntFlag(deviceSerial: String, value: Int) {
        // Writes to intFlagStorage, which getIntegerFlag reads back.
        DeviceStorage.intFlagStorage.put(deviceSerial, value)
    }

    override fun isAppInForeground(context: Context): Boolean {
        // The context argument is ignored. The app counts as foreground while the lifecycle
        // callbacks count at least one started activity.
        return MyActivityLifecycleCallbacks.startedActivityCount > 0
    }

    override fun hasPermission(): Boolean {
        // Reads the ZERO_CHANNEL_OPEN session flag.
        return LoginSessionState.ZERO_CHANNEL_OPEN.get()
    }

    override val serverUrl: String?
        get() {
        return AppInfoHolder.instance.getServerAddress()
    }

    override val secretKey: String
        get() {
        return "com.elvoro." + "SmartAlarm";
    }

    override val launchCount: Int
        get() {
        return AppConfig.launchCount.get()
    }

    override fun getIntegerSetting(deviceSerial: String): Int? {
        return DeviceStorage.integerSettingStorage.get(deviceSerial)
    }

    override fun setSessionValue(deviceSerial: String, value: String?) {
        // Writes to sessionStorage, which getDeviceName reads back.
        DeviceStorage.sessionStorage.put(deviceSerial, value)
    }

    override val isFirstLaunch: Boolean
        get() = launchCount == 0

    override val region: String
        get() {
        return AppConfig.region.get()
    }

    override fun setIntSetting(key: String, value: Int) {
        // Writes to integerSettingStorage, which getIntegerSetting reads back.
        DeviceStorage.integerSettingStorage.put(key, value)
    }

    fun isEnterprise(): Boolean {
        return false
    }

    override fun getStringSetting(deviceSerial: String): String? {
        return DeviceStorage.stringSettingStorage.get(deviceSerial)
    }

    override fun getDeviceName(deviceSerial: String): String? {
        return DeviceStorage.sessionStorage.get(deviceSerial)
    }

    override fun getIntegerConfig(deviceSerial: String): Int? {
        return DeviceStorage.integerConfigStorage.get(deviceSerial)
    }

    override fun getIntegerFlag(key: String): Int? {
        return DeviceStorage.intFlagStorage.get(key)
    }
}
