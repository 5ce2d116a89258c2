/*
 * Capability model for an outdoor detector. It extends BaseDetectorCap with option lists, ranges
 * and a picture-count object, and each of these stays null when the response omits it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class OutdoorCapResp : BaseDetectorCap() {

    var buzzerEnabled: OptionBooleanListResp? = null

    var antiMaskingEnabled: OptionBooleanListResp? = null

    var finalDoorExitEnabled: OptionBooleanListResp? = null

    var imageResolution: OptionListResp? = null

    /**
     * The explicit names keep the uppercase AM prefix, which Gson's default naming would not
     * produce from these property names.
     */
    @SerializedName("AMSensitivity")
    var aMSensitivity: OptionListResp? = null

    @SerializedName("AMDelayTime")
    var aMDelayTime: OptionNumberListResp? = null

    @SerializedName("AMMode")
    var aMMode: OptionListResp? = null

    @SerializedName("AMPulseInterval")
    var aMPulseInterval: OptionNumberListResp? = null

    var triggerNum: RangeResp? = null

    var triggerInterval: OptionNumberListResp? = null

    var picNum: PicNumOutdoorObject? = null

    var microwaveSensitivity: OptionNumberListResp? = null

    var pirSensitivity: OptionListResp? = null
}
