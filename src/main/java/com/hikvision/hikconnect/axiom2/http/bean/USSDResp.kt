/*
 * USSD reply read from the USSD JSON key; ussdInfo starts as a non-null instance.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class USSDResp : BaseResponseStatusResp() {

    @SerializedName("USSD")
    var ussdInfo: USSDInfo = USSDInfo()

    class USSDInfo {
        var status: String? = null
        var remainder: String? = ""
    }
}
