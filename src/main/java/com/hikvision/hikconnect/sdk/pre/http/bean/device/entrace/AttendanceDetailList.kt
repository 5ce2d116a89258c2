/*
 * One page of attendance details with total, page size and page number, all nullable.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

data class AttendanceDetailList(
    val total: Int?,
    val pageSize: Int?,
    val page: Int?,
    val attendanceDetail: List<AttendanceDetail>?
)
