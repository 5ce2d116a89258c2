package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * 温湿度探测设备设置 (请求:无参, 响应:单个设备的配置参数)
 */
class TemperatureHumidityDetectorItemResp : BaseResponseStatusResp() {

    /**
     * (请求:无参, 响应:单个设备的配置参数)
     */
    @SerializedName("TemperatureHumidityDetector")
    var temperatureHumidityDetector: TemperatureHumidityDetectorItem? = null
}
