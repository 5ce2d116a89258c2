/*
 * Response wrapper whose detector capability sits under the capitalised
 * "TemperatureHumidityDetectorCap" key, mapped by @SerializedName; if that key is absent, the
 * field stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class TemperatureHumidityDetectorCapResp : BaseResponseStatusResp() {
    @SerializedName("TemperatureHumidityDetectorCap")
    var temperatureHumidityDetectorCap: TemperatureHumidityDetectorCap? = null
}
