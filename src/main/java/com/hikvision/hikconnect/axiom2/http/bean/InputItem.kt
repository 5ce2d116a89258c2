package com.hikvision.hikconnect.axiom2.http.bean

/** A detector's wired input. */
class InputItem {
    var id: Int? = null
    var enabled: Boolean? = null
    var inputType: String? = null
}
