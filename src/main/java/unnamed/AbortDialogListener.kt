package unnamed

import android.content.DialogInterface
import com.hikvision.hikconnect.account.register.RegisterAccountActivity

/**
 * The app's "abort" dialog buttons, chosen by number.
 */
class AbortDialogListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            // The registration abandoned.
            1 -> (owner as RegisterAccountActivity).finish()
        }
    }
}
