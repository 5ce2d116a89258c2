package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's settings as the panel wraps them (GET /ISAPI/SecurityCP/Configuration/zones/{id}). */
class ZoneItemConfigInfo : BaseResponseStatusResp() {
    @SerializedName("Zone")
    var Zone: ZoneConfigResp? = null
}
