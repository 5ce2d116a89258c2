package unnamed

import android.content.Context

/** Whether the tip that the panel uses mobile data has been shown (kept in the app's preferences). */
object NetworkUtils {
    private const val KEY = "axpro_mobile_tip_shown"

    fun isMobileTipShown(context: Context): Boolean =
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean(KEY, false)

    fun markMobileTipShown(context: Context) {
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply()
    }
}
