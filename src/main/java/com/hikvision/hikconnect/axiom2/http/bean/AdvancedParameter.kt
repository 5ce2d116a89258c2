/*
 * Holds the chosen advanced arming settings, the value-side counterpart of AdvancedParameterCap's
 * option lists and ranges. Every field is nullable, so unset settings stay null, and copy()
 * returns a new instance carrying the same values.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AdvancedParameter {
    /**
     * 防区旁路:防区旁路
     */
    var preventionOfArm: MutableList<String>? = null
    /**
     * 布防过程启用
     */
    var armProcessEnabled: Boolean? = null
    /**
     * 布防有故障,并且是否能选择具体的故障(板载/扩展模块/无线键盘/遥控器/无线中继/无线输出)
     */
    var armWithFault: MutableList<String>? = null
    /**
     * 布防状态指示灯常亮
     */
     var armIndicatorLightAlwaysOnEnabled: Boolean? = null

    /**
     * 出现报错音
     */
     var armFaultTipsEnabled: Boolean? = null

    /**
     * 	是否布防预启用
     */
     var preAlarmEnabled: Boolean? = null

    /**
     * 延迟时长
     */
     var delayTime: Int? = null

    /**
     * 撤布防和清除报警语音提示
     */
     var disArmAndClearAlarmVoicePrompt: Boolean? = null

    /**
     * Shallow copy: the two MutableList fields are assigned by reference, so adding an entry to
     * the copy's armWithFault also changes the original's list; the remaining fields hold
     * immutable values.
     */
    fun copy(): AdvancedParameter {
        return AdvancedParameter().also {
            it.preventionOfArm = preventionOfArm
            it.armProcessEnabled = armProcessEnabled
            it.armWithFault = armWithFault
            it.armIndicatorLightAlwaysOnEnabled = armIndicatorLightAlwaysOnEnabled
            it.armFaultTipsEnabled = armFaultTipsEnabled
            it.preAlarmEnabled = preAlarmEnabled
            it.delayTime = delayTime
            it.disArmAndClearAlarmVoicePrompt = disArmAndClearAlarmVoicePrompt
        }
    }
}
