package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText

/** Adds the positive button and shows the dialog. */
object EditTextUtils {
    fun show(builder: AlertDialog.Builder, textRes: Int, listener: DialogInterface.OnClickListener?): AlertDialog =
        builder.setPositiveButton(textRes, listener).show()

    /** The text typed. */
    fun getText(editText: EditText): String = editText.text.toString()
}
