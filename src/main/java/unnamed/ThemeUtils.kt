package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/** Colours of the app's theme. */
object ThemeUtils {
    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
}
