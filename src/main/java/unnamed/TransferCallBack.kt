package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog

/**
 * The guest's account is being moved (error 89978): the confirm leaves the user where they are,
 * to try again later.
 */
class TransferCallBack(private val fragment: Fragment) : UserTransferringDialog.CallBack {

    override fun onConfirm() {
        Logger.d("TransferCallBack", "guest login deferred while the account moves: ${fragment.javaClass.simpleName}")
    }
}
