/*
 * Gson response bean that adds an optional RepeatersMatchResult, with an operRes string and an
 * integer time, to the inherited status fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class RepeatersMatchResultResp : BaseResponseStatusResp() {

    @SerializedName("RepeatersMatchResult")
    var repeatersMatchResult: RepeatersMatchResult? = null

    data class RepeatersMatchResult(
        var operRes: String? = null,
        var time: Int? = null
    )

}
