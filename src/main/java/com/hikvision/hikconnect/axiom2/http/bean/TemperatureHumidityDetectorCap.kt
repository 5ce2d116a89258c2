/*
 * Temperature-humidity detector capability that adds threshold modes, read from "ModeList", and
 * temperature alarm options to the base detector capability.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class TemperatureHumidityDetectorCap : BaseDetectorCap() {
    @SerializedName("ModeList")
    var modeList: List<ThresholdModeCap>? = null
    var temperatureAlarm: OptionListResp? = null
}
