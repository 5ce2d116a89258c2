/*
 * Serves both as the GET reply and as the PUT body of the custom message list.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's custom alarm messages. */
class CustomMessageAllResp : BaseResponseStatusResp() {
    @SerializedName("CustomMessageList")
    var customMessageList: List<CustomMessageResp>? = null
}
