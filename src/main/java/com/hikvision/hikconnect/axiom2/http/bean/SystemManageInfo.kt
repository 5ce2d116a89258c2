/*
 * Gson-mapped system management settings, read from the object under the "Manage" JSON key and
 * laid out field for field like SystemManageCapResp.ManageCap. Where the capability gives an
 * option list, range or boolean option list, this class holds a single String, Int or Boolean
 * under the same name. Both classes therefore change together when a setting is added. Unset or
 * absent fields stay null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SystemManageInfo : BaseResponseStatusResp() {
    /**
     * Gson needs this mapping because the key is capitalised; without it, manage stays null.
     */
    @SerializedName("Manage")
    var manage: Manage? = null

    class Manage {
        //System全局
        var wirelessSuperVision: Boolean? = null
        var batteryDetectionEnabled: Boolean? = null
        var motionDetectorRestore: String? = null
        var jammingSensitivity: String? = null

        //安防模式
        var zonesfaultArming: Boolean? = null
        var systemfaultArming: Boolean? = null
        /**
         * Holds an Int here and a RangeResp in the capability, both keyed by this capitalised
         * property name.
         */
        var ATPFaultSendDelayTime: Int? = null

        //常用设置
        var autoLogoutTime: Int? = null
        var disableHostKey: Boolean? = null
        var oneKeyLockEnabled: Boolean? = null

        //语音设置
        var sysVolume: Int? = null
        var wordVoiceEnabled: Boolean? = null
        var disArmAndClearAlarmVoicePrompt: Boolean? = null

        //特有设置项
        var realtimeStatus: Boolean? = null
        var mandatoryArmEnabled: Boolean? = null
        var ipcDetectEnabled: Boolean? = null
        var energySavingMode: Boolean? = null
        var faultMixedAutoArmEnabled: Boolean? = null
        var faultIndicatorEnabled: Boolean? = null
        var armIndicatorLightAlwaysOnEnabled: Boolean? = null
        var setterEnabled: Boolean? = null
        var autoUpgrade: Boolean? = null
        var UKLocalCertificationEnabled: Boolean? = null
        var ezvizIndicatorEnabled: Boolean? = null
        var voicePromotType: VoicePromotType? = null
        var tamperDetectionEnabled: Boolean? = null
        var tamperLinkageAlarmEnabled: Boolean? = null

    }

    class VoicePromotType {
        var armingPromot: Boolean? = null
        var alarmPromot: Boolean? = null
        var armedPromot: Boolean? = null
        var disarmedPromot: Boolean? = null
    }
}
