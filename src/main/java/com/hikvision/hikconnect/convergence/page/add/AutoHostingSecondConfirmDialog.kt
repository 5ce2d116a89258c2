/*
 * A last confirmation before a device is handed to an installer. The title is the
 * "installer_email" argument, and the message lists the names of the granted permissions one per
 * line. OK passes the whole list, granted or not, to the listener.
 */
package com.hikvision.hikconnect.convergence.page.add

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks once more before a device goes to the installer ("installer_email"), listing the permissions ("param"). */
class AutoHostingSecondConfirmDialog : DialogFragment() {

    interface SecondConfirmListener {
        fun onConfirm(permission: ArrayList<PermissionData>)

        fun cancel()
    }

    /**
     * The caller sets this after creating the dialog. It is not in the arguments, so a dialog the
     * system re-creates has no listener and its buttons reach no one.
     */
    var listener: SecondConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give an empty list and so an empty message.
        val permissions = arguments?.getParcelableArrayList<PermissionData>("param") ?: ArrayList()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("installer_email"))
            .setMessage(permissions.filter { it.isGranted }.joinToString("\n") { it.name })
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirm(permissions) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.cancel() }
            .create()
    }
}
