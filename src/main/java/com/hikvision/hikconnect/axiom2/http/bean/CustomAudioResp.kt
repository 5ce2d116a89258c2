package com.hikvision.hikconnect.axiom2.http.bean

/** One custom alarm voice the panel plays on a call. */
class CustomAudioResp {
    var id: Int? = null
    var customAudioName: String? = null
}
