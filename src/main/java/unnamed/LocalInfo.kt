package unnamed

import android.content.Context
import com.hikvision.hikconnect.main.CustomApplication

/**
 * The app's running state: the application context, the signed-in user, whether the home list
 * was shown.
 */
class LocalInfo private constructor() {

    val context: Context
        get() = CustomApplication.getApplication()

    /** Set once the home device list has been shown. */
    @Volatile
    var hasLoaded = false

    fun isLoggedIn(): Boolean = UserManager.instance.isLoggedIn()

    companion object {
        @JvmField
        val instance = LocalInfo()
    }
}
