/*
 * Models, via Gson, the capability JSON of a wireless glass-break detector, adding input,
 * trigger-count and sensitivity fields to those inherited from BaseDetectorCap.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *     desc   : 设备-防区-无线-玻璃破碎探测器接口
 * </pre>
 */
class WirelessGlassBreakCap : BaseDetectorCap() {

    @SerializedName("InputList")
    var inputList :InputList? = null

    var triggerNumLimited : RangeResp? = null

    var glassBreakSensitivityEnabled : OptionBooleanListResp? = null


    class InputList {

        var maxInputNum : Int? = null

        @SerializedName("Input")
        var input : InputCap? = null

    }
}
