/*
 * Detector capability that extends BaseDetectorCap with the options for finalDoorExitEnabled.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SlimMagneticContactCap: BaseDetectorCap() {
    @SerializedName("finalDoorExitEnabled")
    var finalDoorExitEnabled: OptionBooleanListResp? = null
}
