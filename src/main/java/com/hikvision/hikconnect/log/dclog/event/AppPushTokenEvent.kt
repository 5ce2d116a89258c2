package com.hikvision.hikconnect.log.dclog.event

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService

/**
 * App推送通道、token事件
 */
data class AppPushTokenEvent(
    /**
     * 推送token
     */
    @SerializedName("token")
    var pushToken: String ="",

    /**
     * 推送通道
     */
    @SerializedName("channel")
    var channel: Int? = null,
    /**
     * 硬件码
     */
    @SerializedName("hardwareCode")
    var hardwareCode: String =
        ARouter.getInstance().navigation(HikConnectSDKService::class.java).hardwareCode.orEmpty(),

) : HCEvent("app_push_token")
