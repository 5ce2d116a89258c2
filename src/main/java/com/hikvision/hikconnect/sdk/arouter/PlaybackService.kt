package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import unnamed.CameraItem

interface PlaybackService : IProvider {
    fun openPlaybackPage(activity: Activity, str: String, str2: String, str3: String)
    fun openPlaybackAlarm(activity: Activity, alarmLogInfo: AlarmLogInfo)
    fun openPlaybackAlarmWithFlag(activity: Activity, alarmLogInfo: AlarmLogInfo, z: Boolean)
    /**
     * i defaults to -1.
     */
    fun openPlaybackList(
        activity: Activity,
        j: Long,
        list: List<CameraItem>,
        i: Int = -1
    )

    fun openPlaybackCall(activity: Activity, callingInfo: CallingInfo)
    /**
     * object is backticked because it is a Kotlin keyword. The parameter accepts any value,
     * including null.
     */
    fun openPlaybackCamera(
        context: Context,
        deviceInfoEx: DeviceInfoEx,
        cameraInfoEx: CameraInfoEx,
        j: Long,
        `object`: Any?
    )

    fun gotoMainTab(context: Context, z: Boolean)
    fun releasePlayback()
}
