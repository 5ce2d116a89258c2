/*
 * A single stateless listener that closes its dialog whichever button was pressed. INSTANCE and
 * getInstance() give the same object.
 */
package unnamed

import android.content.DialogInterface

/**
 * A dialog button that only closes the dialog.
 */
class DialogCancelListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = DialogCancelListener()

        @JvmStatic
        fun getInstance(): DialogCancelListener = INSTANCE
    }
}
