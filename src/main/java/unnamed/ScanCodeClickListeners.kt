package unnamed

import android.app.Activity
import android.content.DialogInterface

/** 26: the scanning screen's "third-party login not supported" hint: closes the screen. */
class ActivityFinishClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            // 26: scanning's "not supported" hint; 21: the authorisation page's cross-area hint.
            26, 21 -> {
                dialog.dismiss()
                (owner as Activity).finish()
            }
        }
    }
}

/** 25: the scanning screen's "account binding not supported" hint: closes the hint only. */
class DialogDismissClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            25 -> dialog.dismiss()
        }
    }
}
