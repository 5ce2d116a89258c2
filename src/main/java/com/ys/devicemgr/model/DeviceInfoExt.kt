package com.ys.devicemgr.model

/**
 * A device as the app sees it: the cloud's record, extended by the app (see InitParam).
 */
open class DeviceInfoExt(val deviceInfo: DeviceInfo) {
    val deviceSerial: String
        get() = deviceInfo.deviceSerial
}
