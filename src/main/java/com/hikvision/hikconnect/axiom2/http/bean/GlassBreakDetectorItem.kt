/*
 * Holds one glass-break detector's settings on top of the shared detector fields, with helpers for
 * display and editing. The and/or alarm logic is exposed as a boolean through andMode and the two
 * setters. Glass-break sensitivity has two shapes: a numeric gear, or a level string resolved
 * through SensitivityLevelEnum. The description getter and setter each choose the shape by whether
 * the gear is null. copy builds a field-by-field duplicate.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context

import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

class GlassBreakDetectorItem : BaseDetectorItem() {

    /** 触发次数限制 */
    var triggerNumLimited: Int? = null
    /** 同一防区告警间隔(s) */
    var sameTriggeredTimeInterval: Int? = null
    /** 警报逻辑 */
    var alarmLogic: String? = null
    /** enable */
    var checkEnabled: Boolean? = null
    /** distance */
    var distance: Int? = null
    /** 震动传感器灵敏度 */
    var sensitivityEnabled: Boolean? = null
    /** 玻璃破碎传感器灵敏度 */
    var glassBreakSensitivityEnabled: Boolean? = null
    /** 玻璃破碎传感器灵敏度档位 */
    var glassBreakSensitivityLevel: String? = null

    /**
     * When non-null, this numeric gear takes precedence over glassBreakSensitivityLevel in both
     * the description getter and setter.
     */
    var glassBreakSensitivityGear: Int? = null

    /**
     * True only for exactly "and"; null, "or" or any other value reads as false.
     */
    fun andMode() = "and" == alarmLogic

    /**
     * Example: gear 3 returns "3" whatever the level holds. With a null gear, the level string
     * goes to SensitivityLevelEnum for its description.
     */
    fun getGlassBreakSensitivityDesc(context: Context): String {
        glassBreakSensitivityGear?.let {
            return it.toString()
        } ?: run {
            return SensitivityLevelEnum.getTypeDesc(context, glassBreakSensitivityLevel)
        }
    }
    /**
     * Writes to whichever field the getter reads. With a null gear, the level string is stored.
     * Otherwise the text is parsed: "5" sets gear 5, while "high" or null sets the gear to null,
     * so later calls use the level instead.
     */
    fun setGlassBreakSensitivityDesc(level: String?) {
        if (glassBreakSensitivityGear == null) {
            glassBreakSensitivityLevel = level
        } else {
            glassBreakSensitivityGear = level?.toIntOrNull()
        }
    }

    fun setAndModeTrue() {
        alarmLogic = "and"
    }

    fun setAndModeFalse() {
        alarmLogic = "or"
    }

    /**
     * Unlike HeatDetectorItem, this assigns the base-class fields one by one rather than calling
     * super.copy. Any field left out of this list keeps its default in the copy.
     */
    fun copy(): GlassBreakDetectorItem {
        return GlassBreakDetectorItem().also {
            it.LEDEnabled = LEDEnabled
            it.LEDLatchTime = LEDLatchTime
            it.findMeEnabled = findMeEnabled
            it.heartBeatInterval = heartBeatInterval
            it.sensitivityLevel = sensitivityLevel
            it.alwaysActiveEnabled = alwaysActiveEnabled
            it.antiMaskingEnabled = antiMaskingEnabled
            it.checkEnabled = checkEnabled
            it.distance = distance
            it.alarmLogic = alarmLogic
            it.sensitivityEnabled = sensitivityEnabled
            it.glassBreakSensitivityEnabled = glassBreakSensitivityEnabled
            it.glassBreakSensitivityLevel = glassBreakSensitivityLevel
            it.glassBreakSensitivityGear = glassBreakSensitivityGear
            it.sameTriggeredTimeInterval = sameTriggeredTimeInterval
            it.triggerNumLimited = triggerNumLimited
        }
    }
}
