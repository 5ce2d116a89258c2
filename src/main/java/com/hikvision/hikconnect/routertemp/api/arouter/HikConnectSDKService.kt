package com.hikvision.hikconnect.routertemp.api.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo

import java.lang.annotation.Annotation
import java.lang.reflect.Type
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Retrofit

/**
 * Facade for the HikConnect SDK runtime values and UI actions.
 */
interface HikConnectSDKService : IProvider {

    val userId: String
    val userName: String?
    val isOverseas: Boolean
    val appType: Int
    val appKey: String
    val appVersionName: String?
    val domain: String
    val hardwareCode: String?
    val timeZone: String?
    val localeTag: String?
    val accessToken: String?
    val sessionId: String?
    val platformName: String
    /**
     * currentUser, cachedData and configObject are untyped, so callers cast to the
     * implementation's types.
     */
    val currentUser: Any?
    val cachedData: Any?
    val statusCode: Int
    val isNetworkAvailable: Boolean
    val isTokenValid: Boolean
    val deviceToken: String?
    val configObject: Any?

    fun startActivityByName(activity: Activity, activityName: String)
    fun handleResult(result: Any?)
    fun showToast(message: String)
    fun logResponse(response: Any?)
    fun isResultSuccess(result: Any?): Boolean
    fun isValidResponse(response: Any?): Boolean
    fun hasCachedValue(key: String): Boolean
    /**
     * deviceId, sessionId, callName and displayName are all Strings, so argument order is not
     * checked by the compiler.
     */
    fun startVideoCall(
        context: Context,
        deviceId: String,
        sessionId: String,
        callType: Long,
        callName: String,
        displayName: String,
        capacity: Int
    )
    fun startDeviceSettings(context: Context, deviceId: String?, functionType: Int)
    fun shareContent(context: Context, content: Any?)
    fun startBindInstallerPage(context: Context, bindInstallerPageInfo: BindInstallerPageInfo)
    fun startMainPage(context: Context?, isFullCloudUser: Boolean)
    /**
     * deviceId and channelId are both Strings. startTime is a String here but an Int in
     * startDevicePreview.
     */
    fun startPlayback(
        context: Context,
        deviceId: String,
        channelId: String,
        startTime: String?,
        recordSource: String?,
        deviceType: Int
    )

    fun startDevicePreview(
        context: Context,
        deviceId: String?,
        channelNo: Int,
        startTime: Int,
        onOtaUpgrade: Boolean
    )

    /**
     * valueType carries the full generic Type because T is erased at runtime. readCachedObject
     * takes back the same key, category and Type.
     */
    fun <T> cacheObject(key: String, category: String?, value: T, valueType: Type)
    fun isEmptyResult(result: Any?): Boolean

    /**
     * annotations are java.lang.annotation instances, in the form Retrofit hands to call adapters.
     */
    fun <T> adaptRetrofitCall(
        retrofitCall: Call<T>,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit
    )

    fun <T> readCachedObject(key: String, category: String?, valueType: Type): T?
    fun getLoginUrl(source: Boolean): String
    fun isDeviceOnline(deviceId: String?): Boolean
    fun getCameraList(deviceId: String?): ArrayList<CameraServiceData>
    fun hasDevice(deviceId: String?): Boolean
    /**
     * The declared checked Exception forces Java callers to catch it; Kotlin callers are not
     * forced to.
     */
    @Throws(Exception::class)
    fun refreshSession()
    fun registerLoginListener(callback: (String) -> Unit)
    fun buildUrl(useRegion: Boolean, withApiPort: Boolean): String
    fun getServerHost(serverType: String?): String
}
