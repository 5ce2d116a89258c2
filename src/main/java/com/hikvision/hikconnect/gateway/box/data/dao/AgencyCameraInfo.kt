package com.hikvision.hikconnect.gateway.box.data.dao

import com.hikvision.hikconnect.gateway.box.data.AgencyCameraInfoEx
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * A channel of a device behind a gateway box: the box plays it on its own channel
 * connectionChannel.
 */
class AgencyCameraInfo : ProguardFree {
    var deviceSerial: String = ""
    var boxSerial: String = ""
    var deviceIndex: String = ""
    var channelNo: Int = 0
    var channelName: String = ""
    var connectionChannel: Int = 0
    /** 1 or -1 online. */
    var channelStatus: Int = 0

    @Transient
    private var ex: AgencyCameraInfoEx? = null

    val agencyCameraInfoEx: AgencyCameraInfoEx
        get() = ex ?: AgencyCameraInfoEx(this).also { ex = it }
}
