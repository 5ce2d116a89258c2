package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import com.hikvision.hikconnect.main.CustomApplication

/** Facts about this app and phone that the Flutter pages' requests carry. */
object AppInfo {

    val clientInfo = Client

    object Client {
        private val app get() = CustomApplication.getApplication()

        val appId: String get() = ClientInfo.appId
        val osVersion: String get() = Build.VERSION.RELEASE ?: ""
        val clientVersion: String get() = ClientInfo.clientVersion()
        val clientType: String get() = ClientInfo.clientType
        /** The phone's id for the cloud's terminal binding. */
        val featureCode: String get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        /** The app's custom build number (none for the public build). */
        val customNo: String get() = ""

        fun area(): Int = AreaManager.getAreaId()

        /** "WIFI", "MOBILE" or "" when offline. */
        @Suppress("DEPRECATION")
        fun netType(): String {
            val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo ?: return ""
            return if (info.isConnected) info.typeName?.uppercase().orEmpty() else ""
        }
    }
}
