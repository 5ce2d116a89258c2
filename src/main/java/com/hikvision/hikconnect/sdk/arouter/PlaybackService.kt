/*
 * ARouter provider contract that opens playback from several sources: a time range for a device,
 * an alarm log (optionally with a network-tip flag), a camera list from a start time, a call, or
 * one device camera. It also switches the main tab and releases playback.
 */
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
    /**
     * startTime and endTime are Strings here, while openPlaybackList and openPlaybackCamera take
     * Long times.
     */
    fun openPlaybackPage(activity: Activity, startTime: String, endTime: String, deviceId: String)
    fun openPlaybackAlarm(activity: Activity, alarmLogInfo: AlarmLogInfo)
    fun openPlaybackAlarmWithFlag(activity: Activity, alarmLogInfo: AlarmLogInfo, isNetTip: Boolean)
    /**
     * requestCode defaults to -1.
     */
    fun openPlaybackList(
        activity: Activity,
        startTime: Long,
        list: List<CameraItem>,
        requestCode: Int = -1
    )

    fun openPlaybackCall(activity: Activity, callingInfo: CallingInfo)
    /**
     * control accepts any value, including null.
     */
    fun openPlaybackCamera(
        context: Context,
        deviceInfoEx: DeviceInfoEx,
        cameraInfoEx: CameraInfoEx,
        startTime: Long,
        control: Any?
    )

    fun gotoMainTab(context: Context, isEarth: Boolean)
    fun releasePlayback()
}
