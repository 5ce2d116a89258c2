/*
 * Gson maps a fault-check parameter reply, whose FaultCheckParameter object lands in FaultCheck;
 * its fields share FaultCheckCap's names but hold single Int and Boolean values where the
 * capability holds ranges, strings and option lists.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SystemFaultCheckInfo : BaseResponseStatusResp(){

    @SerializedName("FaultCheckParameter")
    var faultCheckInfo : FaultCheck? = null

    class FaultCheck {
        /**
         * Null means the reply left this key out, so a null delay or flag is not the same as 0 or
         * false.
         */
        var ACcheckTime : Int? = null
        var systemfaultDetectEnabled : Boolean? = null
        var batteryDetectionEnabled : Boolean? = null
        var telLineBrokenEnabled : Boolean? = null
        var RS485AbnormalEnabled : Boolean? = null
        var ipcDetectEnabled : Boolean? = null
        var LANDetectionEnabled : Boolean? = null
        var LANDetectionDelayTime : Int? = null
        var WIFIDetectionEnabled : Boolean? = null
        var WIFIDetectionDelayTime : Int? = null
        var cellularDetectionEnabled : Boolean? = null
        var cellularDetectionDelayTime : Int? = null
        var SIMDetectionEnabled : Boolean? = null
        var mainPowerDetectionEnabled : Boolean? = null
        var batteryLowDetectionEnabled : Boolean? = null
        var batteryLostDetectionEnabled : Boolean? = null

    }
}
