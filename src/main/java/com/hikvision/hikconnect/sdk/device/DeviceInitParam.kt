package com.hikvision.hikconnect.sdk.device

import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.InitParam
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.filter.DeviceFilter

/**
 * The app's side of the device manager: its device and camera types; its lists show every device.
 */
class DeviceInitParam : InitParam {
    override fun convertDeviceInfoExt(deviceInfo: DeviceInfo) = DeviceInfoExt(deviceInfo)

    override fun convertCameraInfoExt(cameraInfo: CameraInfo) = CameraInfoExt(cameraInfo)

    override fun getAllFilters(): Array<DeviceFilter> = emptyArray()
}
