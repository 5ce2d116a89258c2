package unnamed

import android.app.AlertDialog
import android.content.DialogInterface

/** Adds the positive button and shows the dialog. */
object EditTextUtils {
    fun show(builder: AlertDialog.Builder, textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialog =
        builder.setPositiveButton(textRes, listener).show()
}
