/*
 * Shows a non-cancelable alert about the account move. Its single button dismisses the dialog and
 * notifies a callback.
 */
package com.hikvision.hikconnect.sdk.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.R

/**
 * Tells that the account is being moved to another server (error 89978) and cannot log in yet.
 * Its button closes it and calls callBack.
 */
class UserTransferringDialog : DialogFragment() {

    interface CallBack {
        fun onConfirm()
    }

    var callBack: CallBack? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the button can close it; back presses and outside taps are ignored.
        isCancelable = false
        // The callBack field is not saved, so after the fragment is recreated it is null. The
        // button then falls back to a parent fragment, and then to the activity, if either
        // implements CallBack.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.user_transferring_title)
            .setMessage(R.string.user_transferring_message)
            .setPositiveButton(R.string.user_transferring_confirm) { _, _ ->
                (callBack ?: parentFragment as? CallBack ?: activity as? CallBack)?.onConfirm()
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity, callBack: CallBack) {
            val dialog = UserTransferringDialog()
            dialog.callBack = callBack
            // The tag names this dialog in the activity's fragment manager.
            dialog.show(activity.supportFragmentManager, "show user transferring")
        }
    }
}
