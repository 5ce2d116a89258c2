/*
 * Serves both as the GET reply and as the PUT body of the custom audio list.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's custom alarm voices. */
class CustomAudioAllResp : BaseResponseStatusResp() {
    @SerializedName("CustomAudioList")
    var customAudioList: List<CustomAudioResp>? = null
}
