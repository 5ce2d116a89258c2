/*
 * Wraps COItem, which Gson fills from the JSON key "CODetector".
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class COItemResp : BaseResponseStatusResp() {

    @SerializedName("CODetector")
    var cOItem: COItem? = null
}
