/*
 * Gson wrapper for the one PassiveInfraredDetector object in the panel's response.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's PassiveInfraredDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/passiveInfraredDetector). */
class PassiveInfraredDetectorItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no PassiveInfraredDetector key.
     */
    @SerializedName("PassiveInfraredDetector")
    var passiveInfraredDetector: PassiveInfraredDetectorItem? = null
}
