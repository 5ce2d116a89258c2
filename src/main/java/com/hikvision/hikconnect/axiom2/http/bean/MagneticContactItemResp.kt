/*
 * Gson wrapper that holds the response's single MagneticContact object.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's MagneticContact settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/magneticContact). */
class MagneticContactItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no MagneticContact key, so callers must check it.
     */
    @SerializedName("MagneticContact")
    var magneticContact: MagneticContactItem? = null
}
