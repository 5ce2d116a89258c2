package unnamed

import android.content.Context

/**
 * The app's own facts (name, ...) for every screen.
 */
class AppInfoHolder private constructor() {

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    companion object {
        @JvmStatic
        val instance = AppInfoHolder()
    }
}
