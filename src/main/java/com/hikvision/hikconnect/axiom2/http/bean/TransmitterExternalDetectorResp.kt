/*
 * Response body whose ResultList JSON array holds transmitter external detector items.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class TransmitterExternalDetectorResp : BaseResponseStatusResp() {
    @SerializedName("ResultList")
    var resultList: List<TransmitterExternalDetectorItem>? = null
}
