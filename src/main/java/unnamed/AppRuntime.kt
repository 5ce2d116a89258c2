package unnamed

import android.content.pm.ApplicationInfo
import com.hikvision.hikconnect.main.CustomApplication

/**
 * Facts of the running app process.
 */
class AppRuntime private constructor() {

    /** True when the app is a debuggable build. */
    val debugMode: Boolean
        get() = CustomApplication.getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        @JvmField
        val instance = AppRuntime()
    }
}
