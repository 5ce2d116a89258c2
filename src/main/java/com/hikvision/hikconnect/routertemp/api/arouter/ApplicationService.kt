/*
 * Declares the app-wide values and key-based settings calls that modules fetch from ARouter as an
 * IProvider; implementations decide where each value is read or stored.
 */
package com.hikvision.hikconnect.routertemp.api.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Generic app-level service exposed through ARouter.
 */
interface ApplicationService : IProvider {

    val appContext: Context?
    val appName: String?
    val appVersion: String?
    /** The distribution channel written into the APK. */
    val channel: String?
    val appId: Int
    /**
     * Non-null, unlike most string values here, as are token and secretKey.
     */
    val deviceId: String
    val locale: String?
    val countryCode: String?
    val userAccount: String?
    val userId: String?
    val region: String?
    val serverUrl: String?

    val isBound: Boolean
    val isFirstLaunch: Boolean
    val areaId: Int
    val networkType: Int
    val launchCount: Int
    val isLogin: Boolean
    /**
     * Nullable along with the two flags below, unlike the numbers and flags above.
     */
    val screenWidth: Int?
    val loginFlag: Boolean?
    val isCloudEnabled: Boolean?
    val token: String
    val secretKey: String
    val isPad: Boolean
    val isNotificationEnabled: Boolean
    val isDebugMode: Boolean
    val isGuest: Boolean
    val verifyStatus: Boolean

    fun clearCache()
    /**
     * These setters accept a null value; what storing null does is left to the implementation.
     */
    fun setSessionValue(key: String, value: String?)
    fun putConfigValue(key: String, value: String?)
    fun putStringConfig(key: String, value: String?)
    fun getStringPreference(key: String): String?
    fun getIntegerConfig(key: String): Int?
    fun putStringPreference(key: String, value: String?)
    fun putIntegerPreference(key: String, value: Int?)
    fun getDeviceName(deviceId: String): String?
    fun setTagValue(index: Int, value: String?)
    fun getIntegerFlag(key: String): Int?
    fun setLogEnabled(enabled: Boolean)
    fun saveCredentials(account: String, password: String?)
    fun setGuestMode(enabled: Boolean)
    /**
     * Takes its own Context rather than appContext, which may be null.
     */
    fun isAppInForeground(context: Context): Boolean
    fun getBizConfig(key: String): String?
    fun setIntFlag(flagKey: String, value: Int)
    /**
     * Returns a non-null String, while the other key-based getters may return null.
     */
    fun getAuthToken(key: String): String
    fun getIntegerSetting(settingKey: String): Int?
    fun getStringSetting(settingKey: String): String?
    fun setIntSetting(settingKey: String, value: Int)
    fun hasPermission(): Boolean
    fun setPushEnabled(enabled: Boolean)
}
