package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The app's alert dialogs. */
object AlertDialogHelper {
    class Builder(context: Context?) : AlertDialog.Builder(context)

    /** Shows builder's dialog with one button, textId, which closes it after listener. */
    fun showWithPositiveButton(builder: AlertDialog.Builder, textId: Int, listener: DialogInterface.OnClickListener?): AlertDialog =
        builder.setPositiveButton(textId, listener).show()
}
