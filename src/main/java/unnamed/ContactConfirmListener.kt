package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast

/**
 * "Confirm" on the new-terminal dialog (error 106002): the confirmation goes to the user's
 * contact, which is named; the user logs in again once confirmed.
 */
class ContactConfirmListener(private val contact: String?, private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        Toast.makeText(activity, activity.getString(R.string.verification_has_been_send_to, contact.orEmpty()), Toast.LENGTH_SHORT).show()
    }
}
