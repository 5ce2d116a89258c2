/*
 * Lists the options a device reports for a magnet-and-shock detector, on top of BaseDetectorCap,
 * with each setting typed as a boolean, string or number option list. InputList gives the maximum
 * input count and a single InputCap that describes an input.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class MagnetShockCap : BaseDetectorCap() {
    var magneticEnabled: OptionBooleanListResp? = null
    var shockDetectionEnabled: OptionBooleanListResp? = null
    var shockSensitivityLevel :OptionListResp? = null
    var shockSensitivityGear: OptionNumberListResp? = null
    var alarmLogic: OptionListResp? = null
    var sameTriggeredTimeInterval: OptionNumberListResp? = null
    var tiltDetectionEnabled: OptionBooleanListResp?  = null
    var tiltAngle: OptionNumberListResp? = null

    @SerializedName("InputList")
    var inputList: InputList? = null

    class InputList {
        var maxInputNum: Int? = null

        @SerializedName("Input")
        var input: InputCap? = null


    }

}
