package com.hikvision.hikconnect.axiom2.extdev.model

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * A device paired with (or offered to) a repeater: its id, model, name, kind, its role in the
 * forwarding (moduleProtocolType, e.g. RX for a receiver) and whether it is ticked.
 */
class RepeaterMatchDeviceInfo {
    var id: Int? = null
    var model: String? = null
    var name: String? = null
    var type: ExtDevType? = null
    var moduleType: String? = null
    var role: String? = null
    var checked = false

    /** One key per kind of device (the type filter lists each kind once). */
    val typeKey: String?
        get() = type?.name
}
