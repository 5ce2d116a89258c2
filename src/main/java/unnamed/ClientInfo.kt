package unnamed

import android.os.Build
import com.hikvision.hikconnect.main.CustomApplication

/**
 * Facts about this client that some cloud requests carry.
 */
object ClientInfo {

    private val app get() = CustomApplication.getApplication()

    /** The app's id: its package name. */
    val appId: String get() = app.packageName

    val systemVersion: String get() = Build.VERSION.RELEASE ?: ""

    const val clientType = "Android"

    /** The channel the app was installed from (the installer's package), empty if unknown. */
    @Suppress("DEPRECATION")
    val umengChannel: String get() = app.packageManager.getInstallerPackageName(app.packageName) ?: ""

    /** The app's version name, empty if unknown. */
    fun clientVersion(): String = try {
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
