/*
 * Holds an alarm message's time and two flags, both defaulting to true.
 */
package com.hikvision.hikconnect.attendance.list.adapter.model

data class CardAlarmMessageInfo(
    val alarmTime: String? = null,
    val withoutMask: Boolean = true,
    val thermalAbnormal: Boolean = true
)
