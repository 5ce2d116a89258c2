package com.hikvision.hikconnect.msg.api.model

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * A message of a Pyronix alarm panel; status 0 is unread, 1 read.
 */
class PyroMsgInfo : ProguardFree {
    var msgId: String = ""
    var deviceSerial: String = ""
    var content: String? = null
    var msgTime: String = ""
    var status: Int = 0
}
