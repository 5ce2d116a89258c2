package com.hikvision.hikconnect.axiom2.http.bean

class ThresholdModeCap {

    /**
     * 探测器高温与低温阈值报警类型: temperature: 温度, trend: 温度变化率
     * */
    var mode: String? = null

    /**
     * Allowed threshold range. Read it alongside mode, which selects temperature or rate of
     * change.
     */
    var temperatureThreshold: RangeResp? = null
}
