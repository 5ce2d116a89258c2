/*
 * An open base for detector capability responses: option lists and ranges per setting, plus
 * nullable feature flags.
 */
package com.hikvision.hikconnect.axiom2.http.bean

open class BaseDetectorCap : BaseResponseStatusResp() {
    var supportZoneType: OptionListResp? = null
    var zoneNo: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var sensitivityLevel: OptionListResp? = null
    var glassBreakSensitivityLevel: OptionListResp? = null
    var glassBreakSensitivityGear: OptionNumberListResp? = null
    var alwaysActiveEnabled: OptionBooleanListResp? = null
    var LEDEnabled: OptionBooleanListResp? = null
    var findMeEnabled: OptionBooleanListResp? = null
    var LEDLatchTime: RangeResp? = null
    /**
     * The flags are Boolean?, so a missing key leaves null, which callers must tell apart from
     * false. The isNotSupport flags are negated, so true means the feature is absent.
     */
    var isNotSupportChimeEnabled: Boolean? = null
    var isNotSupportSirenDelayTime: Boolean? = null
    var isNotSupportCrossZoneCfg: Boolean? = null
    var isNotSupportByPass: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportDoubleKnock: Boolean? = null
    var isSupportAlarmSoundInterlink: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var isSupportEXDetect: Boolean? = null
    var isSupportSignalTest: Boolean? = null

}
