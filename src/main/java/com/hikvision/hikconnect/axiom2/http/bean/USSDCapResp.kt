/*
 * Capability response whose USSDCap JSON object gives the allowed command range and the mode
 * options.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class USSDCapResp : BaseResponseStatusResp() {
    @SerializedName("USSDCap")
    var ussdCap: USSDCap? = null

    class USSDCap {
        var command: RangeResp? = null
        var mode: OptionListResp? = null
    }
}
