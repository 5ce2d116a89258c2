package com.hikvision.hikconnect.gateway.box.data.dao

import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceInfoEx
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * A device behind a gateway box, as the box's proxy reports it: its own serial, the box it hangs
 * on (boxSerial) and its index there (deviceIndex), and its channels.
 */
class AgencyDeviceInfo : ProguardFree {
    var deviceSerial: String = ""
    var deviceName: String = ""
    var boxSerial: String = ""
    var deviceIndex: String = ""
    /** AgencyDeviceModel id. */
    var deviceCategory: Int = 0
    /** 1 or -1 online. */
    var status: Int = 0
    /** 2: handed to an installer (hosted). */
    var delegateState: Int = 0
    var isTenant: Boolean = false
    var isCloudEnable: Boolean = true
    var isDevOps: Boolean = false
    var channelList: List<AgencyCameraInfo>? = null

    @Transient
    private var ex: AgencyDeviceInfoEx? = null

    val agencyDeviceInfoEx: AgencyDeviceInfoEx
        get() = ex ?: AgencyDeviceInfoEx(this).also { ex = it }
}
