package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Window helpers of the dialogs. */
object WindowUtils {
    /** Paints the window's background in the colour (0: transparent, the dialog's own shape shows). */
    @JvmStatic
    fun setBackgroundColor(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
