package com.hikvision.hikconnect.axiom2.http.bean

/** An area's configuration: its id and name. */
class SubsysConfigItem {
    var id: Int = 0
    var name: String? = null
}
