/*
 * Gson wrapper for the response's MagnetShockDetector object, held in a field named magneticShock.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's MagnetShockDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/magnetShockDetector). */
class MagnetShockItemResp : BaseResponseStatusResp() {
    /**
     * Stays null when the body has no MagnetShockDetector key.
     */
    @SerializedName("MagnetShockDetector")
    var magneticShock: MagnetShockItem? = null
}
