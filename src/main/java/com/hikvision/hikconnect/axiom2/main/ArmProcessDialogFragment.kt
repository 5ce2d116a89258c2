/*
 * onCreateDialog builds the dialog and starts the arm request at the same time. The result comes
 * back on the main thread, replaces the message, and posts RefreshAXProHomeEvent. onDestroy
 * disposes the request if it is still pending.
 */
package com.hikvision.hikconnect.axiom2.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAXProHomeEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.AppSession
import unnamed.R

/**
 * Arms the areas (sub_sys_id_key, or the list sub_sys_id_list_key; -1 is all) the way arm_way_key
 * says, showing its progress and then the panel's answer; the home then loads the areas again.
 */
class ArmProcessDialogFragment : DialogFragment() {

    /**
     * Kept only so that onDestroy can cancel a request that is still running.
     */
    private var request: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val subsysId = args.getInt("sub_sys_id_key", -1)
        // An explicit list takes precedence. Otherwise the list holds the single id, or is empty
        // when the id is missing (-1). For example, sub_sys_id_key 3 gives [3].
        val ids = args.getIntegerArrayList("sub_sys_id_list_key") ?: if (subsysId == -1) arrayListOf() else arrayListOf(subsysId)
        // When no device_id_key is given, this falls back to the session's current device.
        val deviceId = args.getString("device_id_key") ?: AppSession.getInstance().getDeviceId()
        val dialog = AlertDialog.Builder(requireContext()).setMessage(R.string.ax2_arming_alarmhost)
            .setPositiveButton(R.string.hc_public_ok, null).create()
        // The request starts as soon as the dialog is created; a missing arm_way_key arms away.
        request = Axiom2HttpUtil.arm(deviceId, args.getString("arm_way_key") ?: "away", ids)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done(dialog, null) }, { done(dialog, it) })
        return dialog
    }

    private fun done(dialog: AlertDialog, error: Throwable?) {
        // Errors are not shown in detail: any Throwable gives the generic failure text.
        dialog.setMessage(getString(if (error == null) R.string.ax2_arm_done_alarmhost else R.string.ax2_arm_failed_alarmhost))
        // The home is told to reload whether the request succeeded or failed, so its area states
        // follow the panel.
        EventBus.getDefault().post(RefreshAXProHomeEvent())
    }

    override fun onDestroy() {
        // Disposing stops done(), which calls getString, from running after the fragment is gone.
        request?.dispose()
        super.onDestroy()
    }
}
