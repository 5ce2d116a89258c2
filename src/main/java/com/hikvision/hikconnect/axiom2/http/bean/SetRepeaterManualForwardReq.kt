/*
 * Request body pairing repeaterID with ModuleItem entries reused from RepeaterManualForwardResp,
 * sent under the List key.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SetRepeaterManualForwardReq {
    var repeaterID: Int? = null

    @SerializedName("List")
    var list: List<RepeaterManualForwardResp.ModuleItem>? = null
}
