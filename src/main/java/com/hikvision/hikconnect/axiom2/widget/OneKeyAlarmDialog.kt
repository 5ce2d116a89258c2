/*
 * A confirmation dialog fragment that hands its two buttons to a listener the host sets.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.AxiomStrings

/** Asks to confirm the one-key alarm: submit sends it, cancel leaves. */
class OneKeyAlarmDialog : DialogFragment() {

    interface Listener {
        fun onSubmit()

        fun onCancel()
    }

    /**
     * A plain field, so it is not restored when the fragment is recreated; with no listener a
     * button only closes the dialog.
     */
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key and outside taps do not close it, so the user must pick submit or cancel.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(AxiomStrings.ax2_one_key_alarm_confirm)
            .setNegativeButton(AxiomStrings.ax2_one_key_alarm_cancel) { _, _ -> listener?.onCancel() }
            .setPositiveButton(AxiomStrings.ax2_one_key_alarm_submit) { _, _ -> listener?.onSubmit() }
            .create()
    }
}
