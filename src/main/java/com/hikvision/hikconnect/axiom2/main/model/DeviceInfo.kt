package com.hikvision.hikconnect.axiom2.main.model

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * One device of the panel as its home lists it: a detector, siren, keypad or output with its
 * state; an output has its own output id and state. A transmitter or wired module keeps the ids
 * of the zones and outputs behind it.
 */
class DeviceInfo {
    var id: Int = 0
    var name: String? = null
    var status: String? = null
    var outputId: Int = 0
    var outputStatus: String? = null
    var typeEnum: ExtDevType = ExtDevType.Detector
    var model: String? = null
    var externalZoneLidList: ArrayList<Int>? = null
    var externalOutputIdList: ArrayList<Int>? = null
    /** The camera linked to a zone (its serial and channel), if any. */
    var linkedSerial: String? = null
    var linkedChannel: Int = 0
    /** The areas the device is linked to, and their names. */
    var subSysId: MutableList<Int>? = null
    var subSysName: String? = null
}
