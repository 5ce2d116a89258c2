package com.ys.devicemgr.model.filter

/** A switch of a device as the cloud numbers it. */
enum class DeviceSwitchType(val type: Int) {
    /** The alarm light flashes when motion is detected. */
    LIGHT_LINKAGE(11)
}
