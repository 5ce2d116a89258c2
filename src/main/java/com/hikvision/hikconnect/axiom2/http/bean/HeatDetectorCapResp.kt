/*
 * Response whose HeatDetectorCap JSON object Gson maps into heatDetectorCap, alongside
 * BaseResponseStatusResp's fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class HeatDetectorCapResp : BaseResponseStatusResp() {

    @SerializedName("HeatDetectorCap")
    var heatDetectorCap: HeatDetectorCap? = null

}
