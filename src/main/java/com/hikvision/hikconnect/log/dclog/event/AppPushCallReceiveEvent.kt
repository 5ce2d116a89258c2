package com.hikvision.hikconnect.log.dclog.event

import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService

/**
 * 呼叫推送接收上报
 */
data class AppPushCallReceiveEvent(
    @SerializedName("mid")
    var mid: String = "",
    /**
     * 呼叫推送的token
     */
    @SerializedName("token")
    var pushToken: String?,
    @SerializedName("type")
    var type: Int?,
    /**
     * 设备序列号
     */
    @SerializedName("devSerial")
    var deviceSerial: String = "",
    /**
     * 设备版本
     */
    @SerializedName("devVersion")
    var deviceVersion: String = "",
    /**
     * 设备型号
     */
    @SerializedName("devModel")
    var deviceModel: String = "",
    /**
     * 设备是否已经分享
     */
    @SerializedName("devShare")
    var deviceShare: Int? = null,
    /**
     * app网络状态
     */
    @SerializedName("net")
    var net: Int? = null,
    /**
     * 是否打开通知
     */
    @SerializedName("notification")
    var isNotificationOn: Int? = null,
    /**
     * 是否是平板
     */
    @SerializedName("isTablet")
    var isTablet: Int? = null,
    /**
     * 错误码
     */
    @SerializedName("error")
    var errorCode: String? = null,
    /**
     * 是否多设备呼叫
     */
    @SerializedName("isMultiDevCall")
    var isMultiDeviceCall: Int = 0,
    /**
     * 硬件码
     */
    @SerializedName("hardwareCode")
    var hardwareCode: String =
        ARouter.getInstance().navigation(HikConnectSDKService::class.java).hardwareCode.orEmpty(),
    /**
     * 手机型号
     */
    @SerializedName("model")
    var phoneModel: String = Build.MODEL,
    @SerializedName("isp")
    var isp: String = ARouter.getInstance().navigation(ApplicationService::class.java)
        .countryCode.orEmpty()
) : HCEvent("app_push_call_receive")
