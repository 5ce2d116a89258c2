package com.hikvision.hikconnect.sdk.pre.model.camera

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.ys.devicemgr.model.camera.CameraInfo

/**
 * A camera as the device store keeps it, with the list's view of it.
 */
open class CameraInfoExt(cameraInfo: CameraInfo) : com.ys.devicemgr.model.camera.CameraInfoExt(cameraInfo) {
    val cameraInfoEx: CameraInfoEx = CameraInfoEx(cameraInfo).also { it.cameraInfoExt = this }
}
