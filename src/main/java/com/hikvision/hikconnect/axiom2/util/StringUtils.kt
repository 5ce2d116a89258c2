package com.hikvision.hikconnect.axiom2.util

/** Texts the panel's screens make from its values. */
object StringUtils {

    /** An interval in seconds as the screens show it: 30s, 5min, 2h (mixed: 1min30s). */
    fun formatInterval(seconds: Int): String {
        if (seconds < 60) return "${seconds}s"
        if (seconds % 3600 == 0) return "${seconds / 3600}h"
        return if (seconds % 60 == 0) "${seconds / 60}min" else "${seconds / 60}min${seconds % 60}s"
    }
}
