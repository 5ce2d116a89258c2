package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * R3幕帘
 */
class R3BaseCurtainNodeCap{
    /**
     * 微波灵敏度
     */
    var microwaveSensitivity: OptionNumberListResp? = null
    /**
     * PIR灵敏度
     */
    var pirSensitivity: OptionListResp? = null
    /**
     * 方向识别
     */
    var directionIdentification: OptionListResp? = null
    /**
     * 防遮挡检测，是否开启
     */
    var antiMaskingEnabled: OptionBooleanListResp? = null
    /**
     * 防遮挡检测，模式
     */
    @SerializedName("AMMode")
    var aMMode: OptionListResp? = null
    /**
     * 防遮挡检测，脉冲间隔
     */
    @SerializedName("AMPulseInterval")
    var aMPulseInterval: OptionNumberListResp? = null
    /**
     * 防遮挡检测，灵敏度
     */
    @SerializedName("AMSensitivity")
    var aMSensitivity: OptionListResp? = null
    /**
     * 防遮挡检测，延迟时间
     */
    @SerializedName("AMDelayTime")
    var aMDelayTime: OptionNumberListResp? = null
}
