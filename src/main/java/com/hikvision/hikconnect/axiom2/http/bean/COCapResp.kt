/*
 * Wraps COCap, which Gson fills from the JSON key "CODetectorCap".
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class COCapResp : BaseResponseStatusResp() {

    @SerializedName("CODetectorCap")
    var cOCap: COCap? = null
}
