package com.ys.ezplayer.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Times as the device link (CAS) writes them. */
object CasUtils {
    /** e.g. 2024-03-05T08:09:10, in the phone's time zone; null for none. */
    @JvmStatic
    fun convertCasTime(time: Calendar?): String? =
        time?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = it.timeZone }.format(it.time) }
}
