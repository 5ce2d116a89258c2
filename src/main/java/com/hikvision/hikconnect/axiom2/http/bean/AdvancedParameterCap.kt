/*
 * Describes which advanced arming settings a device allows: option lists for the list and flag
 * fields, a RangeResp for delayTime, and plain Booleans for on/off features. Those Booleans
 * default to false rather than null, so an unset capability reads as false.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AdvancedParameterCap {
    /**
     * 防区旁路物解
     */
    var preventionOfArm: OptionListResp? = null
    /**
     * 布防过程启用
     */
    var armProcessEnabled: Boolean = false
    /**
     * disArmAndClearAlarmVoicePrompt
     */
     var disArmAndClearAlarmVoicePrompt: OptionBooleanListResp? = null

    /**
     * 有故障，列表
     */
    var armWithFault: OptionListResp? = null

    /**
     * 布防状态指示灯常亮  BOOLEAN
     */
    var armIndicatorLightAlwaysOnEnabled: Boolean = false
    /**
     * 出现报错音是否启用 BOOLEAN
     */
    var armFaultTipsEnabled: Boolean = false
    /**
     * 布防是否预启用 BOOLEAN
     */
    var preAlarmEnabled: Boolean = false
    /**
     * 延迟时长
     */
    var delayTime: RangeResp? = null
}
