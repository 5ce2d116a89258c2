/*
 * Capability bean for one smoke detector type, made of three annotated option fields, a smokeType
 * string and nullable Boolean support flags. The unannotated fields use their Kotlin names as JSON
 * keys under Gson's default naming.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SmokeTypeCap {
    @SerializedName("simultaneousAlarmEnabled")
    var simultaneousAlarmEnabled: OptionBooleanListResp? = null

    @SerializedName("findMeEnabled")
    var findMeEnabled: OptionBooleanListResp? = null

    @SerializedName("heartBeatInterval")
    var heartBeatInterval: OptionNumberListResp? = null

    var smokeType: String? = null

    /**
     * The isNotSupport flags are negative, so true means the feature is not supported.
     */
    var isNotSupportByPass : Boolean ? = null

    var isNotSupportCrossZoneCfg : Boolean ? = null

    var isNotSupportSirenDelayTime : Boolean  ? = null

    var isSupportDoubleKnock : Boolean  ? = null

    var isSupportAlarmSoundInterlink : Boolean ? = null

    var isSupportFindMe :Boolean?  = null

    var isSupportEXDetect :Boolean?  = null

    var isSupportZoneTest :Boolean?  = null

    var isSupportSignalTest :Boolean?  = null



}
