/*
 * Gson maps a fault-check capability reply, whose FaultCheckParameterCap object lands in
 * FaultCheckCap; property names keep the JSON key spellings, mixed case included, because Gson
 * matches keys to property names when no annotation is given.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SystemFaultCheckCapResp: BaseResponseStatusResp() {

    @SerializedName("FaultCheckParameterCap")
    var faultCheckCap : FaultCheckCap? = null

    class FaultCheckCap{
        var ACcheckTime : RangeResp? = null
        var systemfaultDetectEnabled : String? = null
        var batteryDetectionEnabled : String? = null
        var telLineBrokenEnabled : String? = null
        var RS485AbnormalEnabled : String? = null
        var ipcDetectEnabled : String? = null
        var LANDetectionEnabled : String? = null
        var LANDetectionDelayTime : RangeResp? = null
        var WIFIDetectionEnabled : String? = null
        var WIFIDetectionDelayTime : RangeResp? = null
        var cellularDetectionEnabled : String? = null
        var cellularDetectionDelayTime : RangeResp? = null
        var SIMDetectionEnabled : String? = null
        /**
         * These three hold option lists of booleans, while the other enable flags are read as
         * plain strings.
         */
        var batteryLowDetectionEnabled : OptionBooleanListResp? = null
        var mainPowerDetectionEnabled : OptionBooleanListResp? = null
        var batteryLostDetectionEnabled : OptionBooleanListResp? = null
    }
}
