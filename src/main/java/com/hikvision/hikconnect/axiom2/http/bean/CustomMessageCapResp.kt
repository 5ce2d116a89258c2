package com.hikvision.hikconnect.axiom2.http.bean

/** What the panel allows for the custom alarm message (its length). */
class CustomMessageCapResp : BaseResponseStatusResp() {
    var customMessageContent: LengthRange? = null
}
