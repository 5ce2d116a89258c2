/*
 * Builds an alert dialog around a single text field. OK passes the trimmed text to the listener's
 * inputFinish, and Cancel calls cancel. Dismiss closes the dialog that show opened.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText

/** Asks for a device's verification code in a dialog. */
class VerifyCodeHelper(private val activity: Activity, private val listener: CodeListener, private val titleRes: Int) {

    interface CodeListener {
        fun inputFinish(code: String?)

        fun cancel()
    }

    /**
     * Holds only the dialog that show opened last; dismiss before any show does nothing.
     */
    private var dialog: AlertDialog? = null

    fun show() {
        val input = EditText(activity).apply { id = R.id.verify_code_input }
        dialog = AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> listener.inputFinish(input.text.toString().trim()) }
            .setNegativeButton(R.string.hc_public_cancel) { _, _ -> listener.cancel() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
