/*
 * Pairs an optional device description with an optional camera description; both default to null.
 */
package com.hikvision.hikconnect.openplayer

import com.hikvision.hikconnect.opendevice.OpenCameraInfo
import com.hikvision.hikconnect.opendevice.OpenDeviceInfo

data class DeviceCameraInfo(
    val deviceInfo: OpenDeviceInfo?=null,
    val cameraInfo: OpenCameraInfo?=null
)
