/*
 * Response carrying the current permeterDelayTime and sounderTime values, read from the
 * "DeviceTime" JSON key.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class DeviceTimeInfo : BaseResponseStatusResp() {

    @SerializedName("DeviceTime")
    var deviceTime: DeviceTime? = null

    class DeviceTime {
        var permeterDelayTime: Int? = null
        var sounderTime: Int? = null
    }
}
