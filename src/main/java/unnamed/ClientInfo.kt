package unnamed

import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService

/**
 * The facts about this client that requests to the cloud carry.
 */
object ClientInfo {
    /** The client's platform. */
    const val clientType = "Android"

    /** The app's id: its package name. */
    @JvmStatic
    val appId: String
        get() = CustomApplication.getApplication().packageName

    @JvmStatic
    val systemVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    /** The distribution channel written into the APK, empty when there is none. */
    @JvmStatic
    val umengChannel: String
        get() = ARouter.getInstance().navigation(ApplicationService::class.java)?.channel.orEmpty()

    /** The app's version name. */
    @JvmStatic
    fun clientVersion(): String {
        val app = CustomApplication.getApplication()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
