/*
 * Stands in for the maker's analytics log library (com.ys.yslog), which can't be had: YsLog.log()
 * takes an event (serialised with Gson) or a ready JSON record and keeps it, in order, in the
 * queue that the library would upload; the queue holds the latest 500 records.
 */
package com.ys.yslog

import android.util.Log
import com.google.gson.Gson

object YsLog {
    private const val MAX_PENDING = 500
    private val pending = ArrayDeque<String>()

    @JvmStatic
    fun log(event: Any) {
        log(Gson().toJson(event))
    }

    @JvmStatic
    @Synchronized
    fun log(record: String) {
        if (pending.size == MAX_PENDING) pending.removeFirst()
        pending.addLast(record)
        Log.d("YsLog", record)
    }

    /** The records not yet uploaded, oldest first. */
    @JvmStatic
    @Synchronized
    fun pending(): List<String> = pending.toList()
}
