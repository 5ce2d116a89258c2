package unnamed

import android.content.DialogInterface

/** A dialog button that only closes the dialog. */
class DismissClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        @JvmField
        val instance = DismissClickListener()
    }
}
