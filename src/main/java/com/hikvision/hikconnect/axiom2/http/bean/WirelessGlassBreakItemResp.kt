/*
 * Gson wrapper for the one WirelessGlassBreakDetector object in the response.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's WirelessGlassBreakDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/wirelessGlassBreakDetector). */
class WirelessGlassBreakItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no WirelessGlassBreakDetector key.
     */
    @SerializedName("WirelessGlassBreakDetector")
    var wirelessGlassBreak: WirelessGlassBreakItem? = null
}
