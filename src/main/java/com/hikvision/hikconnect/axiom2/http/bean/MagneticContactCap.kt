/*
 * Lists the options a device reports for a magnetic contact detector: option lists for type, check
 * and final-door-exit, an ExternalMagneticNode block, and InputList with the maximum input count
 * and one InputCap.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class MagneticContactCap : BaseDetectorCap() {
    var magneticType: OptionListResp? = null
    var checkEnabled: OptionBooleanListResp? = null
    var finalDoorExitEnabled: OptionBooleanListResp? = null

    @SerializedName("ExternalMagneticNode")
    var externalMagneticNode: ExternalMagneticNode? = null

    @SerializedName("InputList")
    var inputList: InputList? = null

    class InputList {
        var maxInputNum: Int? = null

        @SerializedName("Input")
        var input: InputCap? = null

    }


}
