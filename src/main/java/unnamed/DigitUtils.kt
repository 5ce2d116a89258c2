package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Small window helpers of the dialogs.
 */
object DigitUtils {

    /** A plain background of the color (0 is transparent). */
    @JvmStatic
    fun setWindowBackground(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /** (a + b) * c + d: a site's position on the site bars. */
    @JvmStatic
    fun addMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = (a + b) * c + d
}
