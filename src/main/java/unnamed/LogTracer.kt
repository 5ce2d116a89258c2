package unnamed

import android.util.Log

/**
 * Traces of the login flow in the debug log, with the place they come from.
 */
object LogTracer {

    @JvmStatic
    fun trace(message: String, where: Throwable) {
        if (Logger.isDebug) Log.d("LogTracer", message, where)
    }

    @JvmStatic
    fun log(message: String, where: Throwable) = trace(message, where)
}
