package com.ys.devicemgr.model

import com.ys.devicemgr.model.ability.DeviceSupport

/**
 * A device of the account as the cloud lists it.
 */
class DeviceInfo {
    var deviceSerial: String = ""
    var name: String? = null
    /** The model name, e.g. "DS-2CD2143G0-I". */
    var deviceType: String? = null
    /** The device's category, e.g. "IPC", "NVR", "AXIOM2", "CLOUD_HOST". */
    var deviceCategory: String? = null
    /** 1 online, 0 offline. */
    var status: Int = 0
    var version: String? = null
    /** A newer firmware is offered for the device. */
    var upgradeAvailable: Boolean = false
    /** Shared to this account by its owner. */
    var shared: Boolean = false
    var ownerAccount: String? = null
    /** Managed by an installer's tenant, and whether that tenant lets the account use it. */
    var tenant: Boolean = false
    var enable: Boolean = true
    /** What the device can do, as the cloud lists it. */
    var deviceSupport: DeviceSupport? = null
    /** The device's address on its own network, as the device reported it last. */
    var deviceIP: String = ""
    /** Whether the installer service's temperature screening service is open on it. */
    var openTempService: Boolean = false
    /** The device's switches (by DeviceSwitchType.type) as last read from the cloud. */
    var switchStatus: MutableMap<Int, Boolean> = HashMap()
}
