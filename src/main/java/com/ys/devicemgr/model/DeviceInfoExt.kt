package com.ys.devicemgr.model

import com.ys.devicemgr.model.ability.DeviceSupport
import com.ys.devicemgr.model.filter.DeviceSwitchType

/**
 * A device as the app sees it: the cloud's record, extended by the app (see InitParam).
 */
open class DeviceInfoExt(val deviceInfo: DeviceInfo) {
    val deviceSerial: String
        get() = deviceInfo.deviceSerial

    val deviceSupport: DeviceSupport
        get() = deviceInfo.deviceSupport ?: DeviceSupport()

    /** A switch of the device as last read from the cloud; null if never read. */
    fun getSwitchStatus(type: DeviceSwitchType): Boolean? = deviceInfo.switchStatus[type.type]
}
