/*
 * Gson capability bean for signal strength detection: signal, id and detectionTime are RangeResp
 * ranges, while operation and exDevType are OptionListResp option sets.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SignalStrengthDetectionCap {
    @SerializedName("signal")
    var signal: RangeResp? = null

    @SerializedName("id")
    var id: RangeResp? = null

    @SerializedName("operation")
    var operation: OptionListResp? = null

    @SerializedName("detectionTime")
    var detectionTime: RangeResp? = null

    @SerializedName("exDevType")
    var exDevType: OptionListResp? = null
}
