package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant

/** The states an alarm output reports. */
object OutputStatus {
    const val on = "on"
    const val off = "off"
}
