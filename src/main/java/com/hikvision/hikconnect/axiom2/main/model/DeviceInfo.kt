package com.hikvision.hikconnect.axiom2.main.model

/**
 * One device of the panel as its home lists it: a detector, siren, keypad or output with its
 * state; an output has its own output id and state.
 */
class DeviceInfo {
    var id: Int = 0
    var name: String? = null
    var status: String? = null
    var outputId: Int = 0
    var outputStatus: String? = null
    /** The areas the device is linked to, and their names. */
    var subSysId: MutableList<Int>? = null
    var subSysName: String? = null
}
