/*
 * Response model for an employee's default shift schedule: data holds a ScheduleInfo, which lists
 * ShiftInfo entries, each with a RelatedPeriod that lists Period time slots. Every nested field is
 * a plain mutable property with a default.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * 获取员工默认班次信息请求响应类
 */
class EmployeeScheduleResp : BaseRespSaaS() {

    /**
     * Callers can read it, but only this class can assign it; it starts null.
     */
    var data: ScheduleInfo? = null
        private set

    /**
     * 排班信息类
     */
    class ScheduleInfo {

        var shiftList: List<ShiftInfo>? = null

        /**
         * Nullable, so an absent value stays distinct from false; the validity begin and end times
         * below start empty.
         */
        var alwaysValid: Boolean ? = null

        var validBeginTime: String = ""

        var validEndTime: String = ""
    }

    /**
     * 班次信息类
     */
    class ShiftInfo {
        /**
         * 班次ID
         */
        var shiftId: String = ""
        /**
         *  班次名称
         */
        var name: String = ""

        var description: String = ""
        var isDefaultShift: Boolean ?= null
        var isValid: Boolean ? = null

        /**
         * 关联时间段类
         */
        var relatedPeriods: RelatedPeriod? = null
    }

    /**
     * 关联时间段类
     */
    class RelatedPeriod {
        /**
         * Both are nullable, and periods may be null or empty, so callers must check both cases.
         */
        var bRelatedPeriod: Boolean? = null
        var periods: List<Period>? = null
    }

    /**
     * 时间段信息类
     */
    class Period {
        /**
         * 考勤时间段ID
         */
        var periodId: String = ""

        /**
         * 时间段名称
         */
        var name: String = ""

        var isDefaultPeriod: Boolean ? = null


        /**
         * 打卡规则
         */
        var  type: Int = 0

        var onTime: String = ""
        var offTime: String = ""

        var signinBeginTime: String = ""
        var signinEndTime: String = ""
        var signoutBeginTime: String = ""
        var signoutEndTime: String = ""

        var clockinBeginTime: String = ""
        var clockinEndTime: String = ""

        /**
         * 班制类型
         */
        var day_type: Int = 0
    }
}
