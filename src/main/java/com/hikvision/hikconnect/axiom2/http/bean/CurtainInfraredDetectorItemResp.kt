/*
 * Wraps the detector settings under their JSON key and inherits the shared status fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** A zone's CurtainInfraredDetector settings (GET /ISAPI/SecurityCP/Configuration/zones/{id}/curtainInfraredDetector). */
class CurtainInfraredDetectorItemResp : BaseResponseStatusResp() {
    /**
     * Null when the key is absent.
     */
    @SerializedName("CurtainInfraredDetector")
    var curtainInfraredDetector: CurtainInfraredDetectorItem? = null
}
