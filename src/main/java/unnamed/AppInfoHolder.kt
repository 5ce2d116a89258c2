package unnamed

import android.content.Context
import com.hikvision.hikconnect.main.CustomApplication

/**
 * The app's own facts (name, ...) for every screen.
 */
class AppInfoHolder private constructor() {

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    // ---- session/config area: the app's context and storage root ----

    /** The application context. */
    val context: Context
        get() = CustomApplication.getApplication()

    /** The root folder of the app's own files. */
    fun getRootPath(): String = context.filesDir.absolutePath

    // ---- server address (minimal form; the network layer owns these members) ----

    /** The cloud server's address the app talks to; empty until an area is chosen. */
    fun getServerAddress(): String = serverAddress.get()

    fun setServerAddress(address: String) = serverAddress.set(address)

    companion object {
        private val serverAddress = AppConfig.Value("server_address", "")

        @JvmField
        val instance = AppInfoHolder()

        // ---- session/config area: the other call forms of the holder ----

        @JvmField
        val INSTANCE = instance

        @JvmStatic
        fun getInstance(): AppInfoHolder = instance

        /** The app's name, as getAppName gives it. */
        @JvmStatic
        fun get(context: Context): String = instance.getAppName(context)
    }
}
