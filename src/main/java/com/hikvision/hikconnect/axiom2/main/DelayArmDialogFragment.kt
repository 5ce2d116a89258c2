package com.hikvision.hikconnect.axiom2.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import unnamed.R

/**
 * Tells that the areas (sub_sys_id_key, or sub_sys_id_list_key) arm after their exit delay.
 */
class DelayArmDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.ax2_delay_arm_alarmhost)
            .setPositiveButton(R.string.hc_public_ok, null).create()
}
