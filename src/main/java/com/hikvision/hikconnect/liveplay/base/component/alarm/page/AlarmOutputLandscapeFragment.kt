/*
 * Landscape variant of the alarm output dialog. It is a frameless panel docked to the right edge
 * at full height, showing the list through a landscape-specific adapter. It has no header, so
 * closing is left to the dialog itself.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.LandscapeAlarmOutputAdapter
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.StyleIds

class AlarmOutputLandscapeFragment : AlarmOutputFragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        layoutInflater.inflate(LayoutIds.alarm_output_landscape_dialog, container, false)

    /**
     * The adapter must be assigned before the getter is used, and the listener set before rows are
     * tapped; the list is filled in onViewCreated just before.
     */
    override fun initList() {
        alarmOutputAdapter = LandscapeAlarmOutputAdapter(requireContext())
        getAlarmOutputAdapter().listener = this

        view!!.let {
            it.findViewById<RecyclerView>(LivePlayIds.alarm_output_rv).layoutManager =
                LinearLayoutManager(requireContext())
            it.findViewById<RecyclerView>(LivePlayIds.alarm_output_rv).adapter = getAlarmOutputAdapter()
        }

        getAlarmOutputAdapter().updateData(getAlarmOutputList())
    }

    /**
     * The landscape layout gets no title or cancel wiring.
     */
    override fun initHeader() {

    }

    /**
     * Runs in onCreate, before the view exists: right-side style, wrap-content width and
     * match-parent height.
     */
    override fun setupDialog() {
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.RightDialog)
        setWindowLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            Gravity.RIGHT
        )
    }
}
