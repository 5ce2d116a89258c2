/*
 * Request body choosing a signal strength detection mode for one device.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class DetectionSignalStrengthModeReq {
    /**
     * The JSON key differs from the Kotlin property name.
     */
    @SerializedName("SignalStrengthDetectionMode")
    var detection:SignalStrengthDetectionMode?=null

    class SignalStrengthDetectionMode{
        var mode: String?=null
        var id:Int?=null
        var exDevType:String?=null
    }
}
