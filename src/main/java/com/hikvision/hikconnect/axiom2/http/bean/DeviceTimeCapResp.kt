/*
 * Response listing allowed ranges for permeterDelayTime and sounderTime, under the "DeviceTimeCap"
 * JSON key.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class DeviceTimeCapResp : BaseResponseStatusResp() {
    @SerializedName("DeviceTimeCap")
    var deviceTimeCap: DeviceTimeCap? = null

    class DeviceTimeCap {
        var permeterDelayTime:RangeResp?=null
        var sounderTime:RangeResp?=null
    }
}
