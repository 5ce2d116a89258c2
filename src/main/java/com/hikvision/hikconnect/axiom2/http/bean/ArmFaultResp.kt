package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** What keeps the panel from arming (GET /ISAPI/SecurityCP/status/armFaults). */
class ArmFaultResp : BaseResponseStatusResp() {
    @SerializedName("ArmFaultList")
    var faultList: List<String>? = null
}
