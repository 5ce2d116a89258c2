/*
 * Gson-mapped capability response for system management settings, read from the object under the
 * "ManageCap" JSON key. Inside ManageCap only the wrapper carries @SerializedName, so each field
 * is matched by its Kotlin property name. Each field describes what the device allows for one
 * setting, as an option list, boolean option list, number list or range. The setting itself sits
 * in the same-named field of SystemManageInfo.Manage. Any field the device leaves out stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SystemManageCapResp : BaseResponseStatusResp() {
    /**
     * The JSON key starts with a capital letter, so without this mapping Gson would leave
     * manageCap null.
     */
    @SerializedName("ManageCap")
    var manageCap: ManageCap? = null

    class ManageCap {
        //System全局
        var wirelessSuperVision: Boolean? = null
        var batteryDetectionEnabled: Boolean? = null
        var motionDetectorRestore: OptionListResp? = null
        var jammingSensitivity: OptionListResp? = null

        //安防模式
        var zonesfaultArming: Boolean? = null
        var systemfaultArming: Boolean? = null
        /**
         * The capital letter is part of the JSON key Gson reads, so renaming this property breaks
         * the mapping.
         */
        var ATPFaultSendDelayTime: RangeResp? = null

        //常用设置
        var autoLogoutTime: OptionNumberListResp? = null
        var disableHostKey: Boolean? = null
        var oneKeyLockEnabled: OptionBooleanListResp? = null

        //语音设置
        var sysVolume: RangeResp? = null
        var wordVoiceEnabled: Boolean? = null
        var disArmAndClearAlarmVoicePrompt: Boolean? = null

        //特有设置项
        var realtimeStatus: Boolean? = null
        var mandatoryArmEnabled: OptionBooleanListResp? = null
        var ipcDetectEnabled: Boolean? = null
        var energySavingMode: OptionBooleanListResp? = null
        var faultMixedAutoArmEnabled: OptionBooleanListResp? = null
        var faultIndicatorEnabled: OptionBooleanListResp? = null
        var armIndicatorLightAlwaysOnEnabled: Boolean? = null
        var setterEnabled: Boolean? = null
        var autoUpgrade: Boolean? = null
        var UKLocalCertificationEnabled: OptionBooleanListResp? = null
        var ezvizIndicatorEnabled: OptionBooleanListResp? = null
        /**
         * A nested object with one boolean option list for each prompt kind, matching
         * SystemManageInfo.VoicePromotType field by field.
         */
        var voicePromotType: VoicePromotType? = null
        var tamperDetectionEnabled: OptionBooleanListResp? = null
        var tamperLinkageAlarmEnabled: OptionBooleanListResp? = null

    }

    class VoicePromotType {
        var armingPromot: OptionBooleanListResp? = null
        var alarmPromot: OptionBooleanListResp? = null
        var armedPromot: OptionBooleanListResp? = null
        var disarmedPromot: OptionBooleanListResp? = null
    }
}
