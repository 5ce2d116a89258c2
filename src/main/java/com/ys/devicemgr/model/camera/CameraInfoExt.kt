package com.ys.devicemgr.model.camera

/**
 * A camera as the app sees it: the cloud's record, extended by the app (see InitParam).
 */
open class CameraInfoExt(val cameraInfo: CameraInfo) {
    val deviceSerial: String
        get() = cameraInfo.deviceSerial

    val channelNo: Int
        get() = cameraInfo.channelNo
}
