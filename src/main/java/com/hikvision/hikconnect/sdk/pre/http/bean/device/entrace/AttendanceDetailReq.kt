/*
 * Paged query for attendance details between a begin date string and an end date string.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

data class AttendanceDetailReq(
    var beginDate: String?,
    var endDate: String?,
    var page: Int?,
    var pageSize: Int?
)
