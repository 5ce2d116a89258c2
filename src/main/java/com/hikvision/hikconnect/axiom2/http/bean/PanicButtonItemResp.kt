/*
 * Gson wrapper for the response's PanicButton object; the field stays null when that key is
 * missing.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's PanicButton settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/panicButton). */
class PanicButtonItemResp : BaseResponseStatusResp() {
    @SerializedName("PanicButton")
    var panicButton: PanicButtonItem? = null
}
