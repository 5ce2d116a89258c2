/*
 * Gson wrapper for the one WirelessSmokeDetector object in the response.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's WirelessSmokeDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/wirelessSmokeDetector). */
class WirelessSmokeItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no WirelessSmokeDetector key.
     */
    @SerializedName("WirelessSmokeDetector")
    var wirelessSmoke: WirelessSmokeItem? = null
}
