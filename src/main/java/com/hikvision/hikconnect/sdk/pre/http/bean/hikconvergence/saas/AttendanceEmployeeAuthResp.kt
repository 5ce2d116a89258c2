/*
 * Response whose data list holds employee records, each of which may carry an OverLimitedDetail
 * with capacity and current head count.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class AttendanceEmployeeAuthResp : BaseRespSaaS() {

    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    var data: MutableList<AttendanceEmployee> = mutableListOf()

    class AttendanceEmployee {
        var employeeType = 0
        // Stays null when the record carries no over-limit details.
        var overLimitedDetail: OverLimitedDetail? = null
        var firstName = ""
        var middleName = ""
        var lastName = ""
        var avatar = ""
        var employeeId = ""
        var systemId = ""
        var systemName = ""
        var email = ""
        var phone = ""
        var systemStatus = 1
    }

    class OverLimitedDetail {
        var capacity = 0
        var curPeopleNum = 0
        var overState = 0
        var attendanceId = ""
        var state = ""
    }
}
