/*
 * Paged query for swap card records between begin and end time strings.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

data class AttendanceSwapCardReq(
    var beginTime: String?,
    var endTime: String?,
    var page: Int?,
    var pageSize: Int?
)
