package com.ys.devicemgr

import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.camera.CameraInfoExt
import com.ys.devicemgr.model.filter.DeviceFilter

/**
 * What the app gives the device manager: its own device and camera types and the filters of its
 * lists.
 */
interface InitParam {
    fun convertDeviceInfoExt(deviceInfo: DeviceInfo): DeviceInfoExt

    fun convertCameraInfoExt(cameraInfo: CameraInfo): CameraInfoExt

    fun getAllFilters(): Array<DeviceFilter>
}
