/*
 * Gson reads the panel's response into this wrapper around one indoor dual-technology detector
 * item.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's IndoorDualTechnologyDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/indoorDualTechnologyDetector). */
class IndoorDualTechnologyDetectorItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no IndoorDualTechnologyDetector key.
     */
    @SerializedName("IndoorDualTechnologyDetector")
    var indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem? = null
}
