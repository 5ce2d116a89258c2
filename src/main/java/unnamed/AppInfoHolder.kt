package unnamed

import android.content.Context
import com.hikvision.hikconnect.main.CustomApplication

/**
 * The app's own facts (name, ...) for every screen.
 */
class AppInfoHolder private constructor() {

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The application context. */
    val context: Context
        get() = CustomApplication.getApplication()

    /** The root folder of the app's own files. */
    fun getRootPath(): String = context.filesDir.absolutePath

    /** The server-address setting: the cloud that every API request goes to; empty until set. */
    fun getServerAddress(): String = serverAddress.get()

    fun setServerAddress(address: String?) = serverAddress.set(address ?: "")

    /** The address of the cloud's web pages (H5); empty until an area sets it. */
    var h5ServerAddress: String
        get() = h5Address.get()
        set(value) = h5Address.set(value)

    /** The web pages' fallback: the cloud's own address. */
    val h5ServerIpStr: String
        get() = getServerAddress()

    /** A user is signed in (see UserManager). */
    val isLoggedIn: Boolean
        get() = UserManager.instance.isLoggedIn()

    companion object {
        private val serverAddress = AppConfig.Value("server_address", "")
        private val h5Address = AppConfig.Value("h5_server_address", "")

        @JvmField
        val instance = AppInfoHolder()

        @JvmField
        val INSTANCE = instance

        @JvmStatic
        fun getInstance(): AppInfoHolder = instance

        /** The app's name, as getAppName gives it. */
        @JvmStatic
        fun get(context: Context?): String = instance.getAppName(context ?: instance.context)
    }
}
