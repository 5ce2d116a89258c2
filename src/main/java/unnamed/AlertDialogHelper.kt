package unnamed

import android.app.AlertDialog
import android.content.Context

/** The app's alert dialogs. */
object AlertDialogHelper {
    class Builder(context: Context?) : AlertDialog.Builder(context)
}
