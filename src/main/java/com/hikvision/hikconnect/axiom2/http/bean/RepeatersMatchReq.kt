/*
 * Request body whose single wrapped field names the repeater match operation to send.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class RepeatersMatchReq {

    @SerializedName("RepeatersMatch")
    var repeatersMatch: RepeatersMatch? = null

    data class RepeatersMatch(
        var operation: String? = null // 操作

    )


}
