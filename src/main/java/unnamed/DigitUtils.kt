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

    /** A number from its digits: [tens] * [base] + [hundreds] (already scaled) + [ones]. */
    @JvmStatic
    fun combine(tens: Int, base: Int, hundreds: Int, ones: Int): Int = tens * base + hundreds + ones

    /** (a + b) * c + d: a site's position on the site bars. */
    @JvmStatic
    fun addMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = (a + b) * c + d
}
