package com.hikvision.hikconnect.gateway.box.data

/**
 * The ability keys of a device behind a gateway box (DeviceMapSupport) and their values.
 */
object XDevice {
    /** Devices can be added through it. */
    const val SUPPORT_ADD_DEVICE = 1

    object Able {
        const val able = 1
    }
}
