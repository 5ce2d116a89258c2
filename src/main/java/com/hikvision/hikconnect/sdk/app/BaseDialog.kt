package com.hikvision.hikconnect.sdk.app

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import unnamed.BaseView
import unnamed.WaitDialog

/**
 * The base of the app's dialogs. The window size, position, margins and whether a touch outside
 * closes the dialog are set in onViewCreated and applied when the dialog starts; what is not set
 * keeps the dialog's own value.
 */
open class BaseDialog : DialogFragment(), BaseView {

    var windowWidth: Int? = null
    var windowHeight: Int? = null

    /** Window position; -1 keeps the default. */
    var xAxisVal = -1
    var yAxisVal = -1

    /** A list dialog's selected item and the one before it; -1 for none. */
    var selectedIndex = -1
    var lastIndex = -1

    /** Whether a touch outside the window closes the dialog. */
    var isOutside = true

    private var margins: IntArray? = null
    private var waitDialog: WaitDialog? = null

    // The other names callers use for the same settings.
    var width: Int?
        get() = windowWidth
        set(value) { windowWidth = value }
    var height: Int?
        get() = windowHeight
        set(value) { windowHeight = value }

    fun setTouchOutsideEnabled(enabled: Boolean) {
        isOutside = enabled
    }

    /** Space between the window's edges and the dialog's content, in pixels. */
    fun setDialogMargin(left: Int, top: Int, right: Int, bottom: Int) {
        margins = intArrayOf(left, top, right, bottom)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isOutside)
        val window = dialog.window ?: return
        val attributes = window.attributes
        windowWidth?.let { attributes.width = it }
        windowHeight?.let { attributes.height = it }
        if (xAxisVal != -1) {
            attributes.x = xAxisVal
        }
        if (yAxisVal != -1) {
            attributes.y = yAxisVal
        }
        window.attributes = attributes
        margins?.let { window.decorView.setPadding(it[0], it[1], it[2], it[3]) }
    }

    open fun showToast(resId: Int) {
        val context = context ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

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
