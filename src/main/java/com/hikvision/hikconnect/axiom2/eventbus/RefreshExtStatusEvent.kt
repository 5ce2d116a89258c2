package com.hikvision.hikconnect.axiom2.eventbus

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/** An external device's status changed (its kind and id, null for all). */
class RefreshExtStatusEvent(var id: Int? = null) {
    var type: ExtDevType? = null
    var status: String? = null
    var tamperEvident: Boolean? = null
    var signal: Int? = null
    var chargeValue: Int? = null
    var bypassed: Boolean? = null
    var alarm: Boolean? = null
    var pollingOptionEnable: Boolean? = null
}
