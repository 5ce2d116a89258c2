package com.hikvision.hikconnect.axiom2.util

/** Text helpers of the alarm panel's screens. */
object StringUtils {

    /** "HH:mm" as minutes after midnight; a missing or unreadable time counts as 0. */
    fun parseTime(time: String?): Int {
        val parts = time?.split(":") ?: return 0
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: return 0
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        return hour * 60 + minute
    }
}
