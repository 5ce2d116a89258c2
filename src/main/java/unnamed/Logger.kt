package unnamed

import android.util.Log

/**
 * The app's debug log: writes to the system log while debug logging is on.
 */
object Logger {

    @JvmStatic
    var isDebug = false

    @JvmStatic
    fun d(tag: String, msg: String?) {
        if (isDebug) Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) = d(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = d(tag, msg)

    /** The message is made only when it is logged. */
    fun log(tag: String, msg: () -> String) = d(tag, msg())

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String?) = d(tag, msg)

    fun verbose(tag: String, msg: String?) = d(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        Log.w(tag, msg.toString())
    }
}
