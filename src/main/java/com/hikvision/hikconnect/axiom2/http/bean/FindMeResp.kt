/*
 * Reads a JSON reply whose "Result" object gives the detection time and operation result, next to
 * the inherited status fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class FindMeResp : BaseResponseStatusResp() {

    @SerializedName("Result")
    var result: Result? = null

    class Result {
        var detectionTime: Int? = null
        var operRes: String? = null
    }
}
