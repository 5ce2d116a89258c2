package com.hikvision.hikconnect.axiom2.http.bean

/** What the panel allows for the custom alarm voice (its name's length). */
class CustomAudioCapResp : BaseResponseStatusResp() {
    var customAudioName: LengthRange? = null
}
