/*
 * One day's attendance record: a date string and its nullable list of period results.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

data class AttendanceDetail(
    val date: String?,
    val periodResult: List<PeriodInfo>?
)
