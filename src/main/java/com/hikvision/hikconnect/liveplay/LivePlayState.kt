package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

/**
 * What one play window shows: the device and camera, read from the device manager's cache, and
 * the window that shows it now.
 */
open class LivePlayState(var deviceSerial: String? = null, var channelNo: Int = 1) {
    var deviceInfo: DeviceInfoEx? = null
    var cameraInfo: CameraInfoEx? = null

    /** The window that shows this state, null while it is scrolled out. */
    var livePlayView: LivePlayView? = null

    val isTransformDevice: Boolean
        get() = false

    val supportHostQuality: Boolean
        get() = false

    val pair: SimpleDeviceCameraPair?
        get() = deviceSerial?.let { SimpleDeviceCameraPair(it, channelNo) }

    /** Reads the device and camera from the cache when not set yet. */
    fun load(): LivePlayState {
        val serial = deviceSerial ?: return this
        if (deviceInfo == null) {
            deviceInfo = DeviceManager.getDevice<DeviceInfoExt>(serial).local()?.deviceInfoEx
        }
        if (cameraInfo == null) {
            cameraInfo = DeviceManager.getCamera<CameraInfoExt>(serial, channelNo).local()?.cameraInfoEx
        }
        return this
    }

    constructor(pair: SimpleDeviceCameraPair) : this(pair.deviceSerial, pair.channelNo)
}
