/*
 * Gson wrapper for the response's SlimMagneticContact object.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's SlimMagneticContact settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/slimMagneticContact). */
class SlimMagneticContactItemResp : BaseResponseStatusResp() {
    /**
     * Stays null if the response lacks that key, so callers must check it.
     */
    @SerializedName("SlimMagneticContact")
    var slimMagneticContact: SlimMagneticContactItem? = null
}
