package com.hikvision.hikconnect.axiom2.http.bean

/** One custom alarm message the panel sends by SMS. */
class CustomMessageResp {
    var id: Int? = null
    var customMessageContent: String? = null
}
