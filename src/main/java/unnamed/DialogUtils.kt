/*
 * Both functions add a negative button with the given text resource and listener to the builder
 * and show the dialog. showWithButton only forwards to show.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface

/** Adds the negative button and shows the dialog. */
object DialogUtils {
    /**
     * A null listener still gives a button, and pressing it closes the dialog as AlertDialog does
     * by default.
     */
    fun show(builder: AlertDialog.Builder, textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialog =
        builder.setNegativeButton(textRes, listener).show()

    fun showWithButton(builder: AlertDialog.Builder, textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialog =
        show(builder, textRes, listener)
}
