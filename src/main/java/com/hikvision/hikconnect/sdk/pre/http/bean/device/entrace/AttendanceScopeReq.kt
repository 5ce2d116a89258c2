/*
 * Request naming an attendance scope and a location; employeeId starts as an empty string and the
 * coordinates start as null.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

class AttendanceScopeReq {
    var recordType = 0
    var employeeId: String? = ""
    var attendancescopeID: String = ""
    var attendancescopeName = ""
    var locationName: String = ""
    var longitude: Double? = null
    var latitude: Double? = null
}
