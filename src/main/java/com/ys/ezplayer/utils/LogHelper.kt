package com.ys.ezplayer.utils

import android.util.Log

/**
 * The player module's log: plain Android log lines, the lazy forms build their text only when the
 * level is on.
 */
object LogHelper {
    @JvmStatic
    fun d(tag: String?, msg: String?) { Log.d(tag, msg ?: "null") }

    @JvmStatic
    fun d(tag: String?, msg: () -> String) { Log.d(tag, msg()) }

    @JvmStatic
    fun i(tag: String?, msg: String?) { Log.i(tag, msg ?: "null") }

    @JvmStatic
    fun w(tag: String?, msg: String?) { Log.w(tag, msg ?: "null") }

    @JvmStatic
    fun w(tag: String?, e: Throwable?) { Log.w(tag, e) }

    @JvmStatic
    fun e(tag: String?, msg: String?) { Log.e(tag, msg ?: "null") }

    @JvmStatic
    fun e(tag: String?, msg: String?, e: Throwable?) { Log.e(tag, msg, e) }
}
