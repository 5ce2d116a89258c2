/*
 * Holds a nested schedule response: data holds a ScheduleInfo with a validity window and shifts.
 * Each shift's RelatedPeriod lists Periods, and each Period carries on/off, sign-in, sign-out and
 * clock-in time strings.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class EmployeeScheduleResp : BaseRespSaaS() {
    /**
     * Callers can read it, but only this class can assign it; it stays null until set.
     */
    var data: ScheduleInfo? = null
        private set

    class ScheduleInfo {
        /**
         * Nullable Booleans here and below keep "not given" apart from false, while String fields
         * default to empty rather than null.
         */
        var alwaysValid: Boolean? = null
        var shiftList: List<ShiftInfo>? = null
        var validBeginTime: String = ""
        var validEndTime: String = ""
    }

    class ShiftInfo {
        var isDefaultShift: Boolean? = null
        var isValid: Boolean? = null
        var relatedPeriods: RelatedPeriod? = null
        var shiftId: String = ""
        var name: String = ""
        var description: String = ""
    }

    class RelatedPeriod {
        var bRelatedPeriod: Boolean? = null
        var periods: List<Period>? = null
    }

    class Period {
        /**
         * Int fields default to 0, so an unset day_type or type reads as 0.
         */
        var day_type: Int = 0
        var isDefaultPeriod: Boolean? = null
        var type: Int = 0
        var periodId: String = ""
        var name: String = ""
        var onTime: String = ""
        var offTime: String = ""
        var signinBeginTime: String = ""
        var signinEndTime: String = ""
        var signoutBeginTime: String = ""
        var signoutEndTime: String = ""
        var clockinBeginTime: String = ""
        var clockinEndTime: String = ""
    }
}
