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
}
