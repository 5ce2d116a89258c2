/*
 * Capability description for a glass-break detector. It adds an allowed range or option list for
 * each setting that GlassBreakDetectorItem holds as a single value under the same name.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class GlassBreakDetectorCap : BaseDetectorCap() {

    /** 触发次数限制 */
    var triggerNumLimited: RangeResp? = null
    /** 同一防区告警间隔(s) */
    var sameTriggeredTimeInterval: OptionNumberListResp? = null
    /** 警报逻辑 */
    var alarmLogic: OptionListResp? = null
    /** enable */
    var checkEnabled: OptionBooleanListResp? = null
    /** distance */
    var distance: OptionNumberListResp? = null

}
