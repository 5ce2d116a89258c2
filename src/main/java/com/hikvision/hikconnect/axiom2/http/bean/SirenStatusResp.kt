/*
 * Reuses AlarmHostStatusResp's external-device status type to describe a single siren.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** One siren's status (GET /ISAPI/SecurityCP/status/sirens/{id}). */
class SirenStatusResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no Siren key.
     */
    @SerializedName("Siren")
    var siren: AlarmHostStatusResp.ExtDevStatusInfo? = null
}
