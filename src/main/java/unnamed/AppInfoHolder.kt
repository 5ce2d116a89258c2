package unnamed

import android.content.Context

/**
 * The app's own facts (name, ...) for every screen.
 */
class AppInfoHolder private constructor() {

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The server-address setting: the cloud that every API request goes to; empty until set. */
    @Volatile
    private var serverAddress: String = ""

    fun getServerAddress(): String = serverAddress

    fun setServerAddress(address: String?) {
        serverAddress = address ?: ""
    }

    companion object {
        @JvmStatic
        val instance = AppInfoHolder()
    }
}
