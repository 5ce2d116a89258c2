package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant

/** What an output or relay is told to do, as the panel writes it. */
enum class OutputCtrl(val value: String) {
    OPEN("open"),
    CLOSE("close")
}
