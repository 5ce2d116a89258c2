/*
 * Dialog fragment asking the user to enable location, with a not-yet button and an enable button,
 * each handled by its own listener. The companion show method creates the dialog once per tag and
 * reuses it afterwards.
 */
package com.hikvision.hikconnect.add.commons.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import unnamed.ActivityFinishClickListener
import unnamed.OpenLocationCancelClickListener
import unnamed.StringRes3

class OpenLocationEnableDialog : DialogFragment() {

    var forceClose = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag comes only from the arguments set by show; with no arguments it stays true.
        this.forceClose = arguments?.getBoolean("key_force_close", true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context)
                .setMessage(StringRes3.hc_add_open_location_provide_enable_tips)
                .setNegativeButton(
                        StringRes3.hc_public_permission_not_yet, OpenLocationCancelClickListener(
                            this, 2
                        )
                ).setPositiveButton(
                        StringRes3.hc_public_on,
                        ActivityFinishClickListener(
                            this, 1
                        )
                ).setCancelable(true).create()
                .apply {
                    // Back can dismiss the dialog, but a tap outside it cannot.
                    setCanceledOnTouchOutside(false)
                }
    }

    companion object {
        fun show(fm: FragmentManager, tag: String, forceClose: Boolean = true) {
            // When a fragment with this tag already exists, its dialog is shown again and the
            // forceClose passed to this call is ignored.
            val dialog = fm.findFragmentByTag(tag) as? DialogFragment
            if (dialog == null) {
                OpenLocationEnableDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("key_force_close", forceClose)
                    }
                }.show(fm, tag)
            } else dialog.dialog?.show()
        }
    }
}
