package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's Pircam settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/pircam). */
class PircamItemResp : BaseResponseStatusResp() {
    @SerializedName("Pircam")
    var pircam: PircamItem? = null
}
