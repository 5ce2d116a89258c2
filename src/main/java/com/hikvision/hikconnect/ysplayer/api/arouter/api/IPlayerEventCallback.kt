package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * What the player module is told of the app's events.
 */
interface IPlayerEventCallback : IProvider {
    /** The user's session ended (logged out or refused): players stop. */
    fun onLoginFailed()

    fun onDeviceInsertOrUpdate(devices: List<DeviceInfoEx>)

    fun onDeviceDelete(devices: List<DeviceInfoEx>)

    fun onCameraInsertOrUpdate(cameras: List<CameraInfoEx>)
}
