package unnamed

import android.content.Context
import com.hikvision.hikconnect.main.CustomApplication

/**
 * Facts of this installation: the context, the app's key (its package), version and files root,
 * the cloud's web domain, whether a newer version is known, the signed-in user, and whether the
 * home list was shown.
 */
class LocalInfo private constructor() {

    val context: Context
        get() = CustomApplication.getApplication()

    val appKey: String
        get() = context.packageName

    val versionName: String
        get() = ClientInfo.clientVersion()

    val rootPath: String
        get() = AppInfoHolder.instance.getRootPath()

    /** The cloud's web pages: the area's web domain, else the cloud's own address. */
    val webDomain: String
        get() = AppInfoHolder.instance.h5ServerAddress.ifEmpty { AppInfoHolder.instance.h5ServerIpStr }

    /** A newer version of the app is known (an update check found one). */
    fun hasNewVersion(): Boolean = newVersion.get()

    /** Set once the home device list has been shown. */
    @Volatile
    var hasLoaded = false

    fun isLoggedIn(): Boolean = UserManager.instance.isLoggedIn()

    companion object {
        private val newVersion = AppConfig.Value("new_version_found", false)

        @JvmField
        val instance = LocalInfo()

        @JvmStatic
        fun getInstance(): LocalInfo = instance
    }
}
