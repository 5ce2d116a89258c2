/*
 * Wraps the glass break detector settings under their JSON key and inherits the shared status
 * fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's GlassBreakDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/glassBreakDetector). */
class GlassBreakDetectorItemResp : BaseResponseStatusResp() {
    @SerializedName("GlassBreakDetector")
    var glassBreakDetector: GlassBreakDetectorItem? = null
}
