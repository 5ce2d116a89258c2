/*
 * Gson wrapper for the response's WaterLeakDetector object.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's WaterLeakDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/waterLeakDetector). */
class WaterLeakItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no WaterLeakDetector key.
     */
    @SerializedName("WaterLeakDetector")
    var waterLeakItem: WaterLeakItem? = null
}
