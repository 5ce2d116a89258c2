package com.hikvision.hikconnect.sdk.app

import android.widget.Toast
import androidx.fragment.app.Fragment
import unnamed.BaseView
import unnamed.WaitDialog

/**
 * The base of the app's fragments: toasts and a waiting dialog while attached.
 */
open class BaseFragment : Fragment(), BaseView {

    private var waitDialog: WaitDialog? = null

    open fun showToast(resId: Int) {
        context?.let { showToast(it.getString(resId)) }
    }

    open fun showToast(message: String?) {
        val context = context
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Does nothing once the fragment has left its activity. */
    override fun showWaitingDialog() {
        val activity = activity ?: return
        val dialog = waitDialog ?: WaitDialog(activity).also { waitDialog = it }
        dialog.setCancelable(false)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun dismissWaitingDialog() {
        waitDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Subclasses that cache their views forget them here, when the view is destroyed. */
    open fun clearCachedViews() {}

    override fun onDestroyView() {
        dismissWaitingDialog()
        waitDialog = null
        clearCachedViews()
        super.onDestroyView()
    }
}
