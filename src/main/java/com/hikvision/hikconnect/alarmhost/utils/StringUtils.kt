package com.hikvision.hikconnect.alarmhost.utils

/**
 * Text helpers of the alarm-host pages.
 */
object StringUtils {

    class HourAndMinute(val hour: Int, val minute: Int)

    /** "HH:mm" (seconds after it are ignored) as hour and minute; a missing or bad time is 00:00. */
    @JvmStatic
    fun parseTime(time: String?): HourAndMinute {
        val parts = time?.split(":") ?: return HourAndMinute(0, 0)
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        return HourAndMinute(hour, minute)
    }

    /** Hour and minute as "HH:mm". */
    @JvmStatic
    fun formatTime(hour: Int, minute: Int): String = String.format("%02d:%02d", hour, minute)
}
