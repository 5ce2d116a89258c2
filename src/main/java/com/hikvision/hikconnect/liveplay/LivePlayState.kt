package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager

/**
 * What one play window shows: the device and camera, read from the device manager's cache, and
 * the window that shows it now.
 */
open class LivePlayState(var deviceSerial: String? = null, var channelNo: Int = 1) {
    /** The device; an empty record until [load] finds it. */
    var deviceInfo: DeviceInfoEx = DeviceInfoEx()
    private var deviceFound = false
    var cameraInfo: CameraInfoEx? = null

    /** The window that shows this state, null while it is scrolled out. */
    var livePlayView: LivePlayView? = null

    /** Protocol-converter devices; the app's device records know none, so no window shows one. */
    val isTransformDevice: Boolean
        get() = false

    /** A recorder (NVR, DVR) sets its channels' picture quality itself. */
    val supportHostQuality: Boolean
        get() = deviceInfo?.enumModel.let { it == DeviceModel.NVR || it == DeviceModel.DVR }

    val pair: SimpleDeviceCameraPair?
        get() = deviceSerial?.let { SimpleDeviceCameraPair(it, channelNo) }

    /** The camera's name, else the device's serial. */
    fun getTitle(): String? = cameraInfo?.cameraName ?: deviceSerial

    /** Reads the device and camera from the cache when not set yet. */
    fun load(): LivePlayState {
        val serial = deviceSerial ?: return this
        if (!deviceFound) {
            DeviceManager.getDevice<DeviceInfoExt>(serial).local()?.deviceInfoEx?.let {
                deviceInfo = it
                deviceFound = true
            }
        }
        if (cameraInfo == null) {
            cameraInfo = DeviceManager.getCamera<CameraInfoExt>(serial, channelNo).local()?.cameraInfoEx
        }
        return this
    }

    constructor(pair: SimpleDeviceCameraPair) : this(pair.deviceSerial, pair.channelNo)
}
