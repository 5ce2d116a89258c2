package unnamed

import android.content.DialogInterface

/** Dialog button listeners shared by the alarm panel's screens. */
object DialogListeners {
    /** Closes the dialog and does nothing else. */
    @JvmField
    val CANCEL = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
