/*
 * Shows a single-choice list of door open times, in seconds, built from TIMES. A tap closes the
 * dialog and hands the matching seconds to the listener.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.app.Activity
import android.app.AlertDialog
import unnamed.R

/** Picks a door's open time (seconds); the current one is ticked. */
class DskTimeDialog(private val activity: Activity, private val selected: Int, private val listener: OnTimeSetListener) {

    fun interface OnTimeSetListener {
        fun onTimeSet(seconds: Int)
    }

    private var dialog: AlertDialog? = null

    fun show() {
        // Labels follow the order of TIMES, so the tapped index maps straight back to its seconds.
        val labels = TIMES.map { activity.getString(R.string.agency_door_open_seconds, it) }.toTypedArray<CharSequence>()
        // If selected is not in TIMES, indexOf gives -1 and no entry is ticked.
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.agency_door_open_time_title)
            .setSingleChoiceItems(labels, TIMES.indexOf(selected)) { d, which ->
                d.dismiss()
                listener.onTimeSet(TIMES[which])
            }
            .show()
    }

    companion object {
        val TIMES = listOf(1, 2, 3, 5, 10, 15, 20, 30, 60)
    }
}
