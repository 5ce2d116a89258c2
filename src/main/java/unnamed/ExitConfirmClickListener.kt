package unnamed

import android.app.Activity
import android.content.DialogInterface

/** The confirmed "exit" of a dialog, chosen by number. */
class ExitConfirmClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            // 27: leaving the router's network set-up.
            27 -> (owner as Activity).finish()
        }
    }
}
