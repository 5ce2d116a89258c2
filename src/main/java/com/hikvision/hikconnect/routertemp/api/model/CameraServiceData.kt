package com.hikvision.hikconnect.routertemp.api.model

/**
 * A camera (channel) of a device, as the SDK service lists it.
 */
class CameraServiceData(
    var deviceSerial: String = "",
    var channelNo: Int = 0,
    var cameraName: String? = null
)
