package unnamed

import android.util.Log

/** Debug lines of the custom audio pages, logged when the tag "CustomAudio" is set to DEBUG. */
object DebugLogger {
    @JvmStatic
    fun isEnabled(): Boolean = Log.isLoggable("CustomAudio", Log.DEBUG)

    @JvmStatic
    fun log(message: () -> String) {
        Log.d("CustomAudio", message())
    }
}
