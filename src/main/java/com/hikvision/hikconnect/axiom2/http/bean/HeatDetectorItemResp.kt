/*
 * Response whose HeatDetector JSON object Gson maps into a HeatDetectorItem, next to
 * BaseResponseStatusResp's fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class HeatDetectorItemResp : BaseResponseStatusResp() {

    @SerializedName("HeatDetector")
    var heatDetector: HeatDetectorItem? = null
}
