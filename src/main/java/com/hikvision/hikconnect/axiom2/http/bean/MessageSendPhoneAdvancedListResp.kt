package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The phones the panel calls or texts, each with its message and call settings. */
class MessageSendPhoneAdvancedListResp : BaseResponseStatusResp() {
    @SerializedName("PhoneAdvancedList")
    var phoneAdvancedList: List<MessageSendPhoneAdvancedInfo>? = null
}
