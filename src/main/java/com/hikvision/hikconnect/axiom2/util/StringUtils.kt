package com.hikvision.hikconnect.axiom2.util

/** Text helpers of the alarm panel's screens. */
object StringUtils {

    /** An interval in seconds as the screens show it: 30s, 5min, 2h (mixed: 1min30s). */
    fun formatInterval(seconds: Int): String {
        if (seconds < 60) return "${seconds}s"
        if (seconds % 3600 == 0) return "${seconds / 3600}h"
        return if (seconds % 60 == 0) "${seconds / 60}min" else "${seconds / 60}min${seconds % 60}s"
    }

    /** "HH:mm" as minutes after midnight; a missing or unreadable time counts as 0. */
    fun parseTime(time: String?): Int {
        val parts = time?.split(":") ?: return 0
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: return 0
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        return hour * 60 + minute
    }
}
