package com.hikvision.hikconnect.sdk.pre.model.device

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.ys.devicemgr.DeviceManager
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.model.DeviceInfo

/**
 * A device as the device store keeps it, with the list's view of it.
 */
open class DeviceInfoExt(deviceInfo: DeviceInfo) : com.ys.devicemgr.model.DeviceInfoExt(deviceInfo) {
    val deviceInfoEx: DeviceInfoEx = DeviceInfoEx(deviceInfo)

    /** The device's first camera in the store, null if it has none. */
    val cameraInfoExt: CameraInfoExt?
        get() = DeviceManager.getCamera<CameraInfoExt>().firstOrNull { it.deviceSerial == deviceInfoEx.getDeviceSerial() }

    val deviceModel: DeviceModel
        get() = deviceInfoEx.enumModel
}
