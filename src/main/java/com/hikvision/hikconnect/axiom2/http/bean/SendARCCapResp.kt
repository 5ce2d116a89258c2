package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Which events the panel can send to an alarm receiving centre. */
class SendARCCapResp : BaseResponseStatusResp() {
    @SerializedName("SendARCCap")
    var sendARCCap: CommonMessageSend? = null
}
