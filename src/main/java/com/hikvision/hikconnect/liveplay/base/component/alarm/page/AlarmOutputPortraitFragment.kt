/*
 * Portrait variant of the alarm output dialog: a full-width, frameless sheet anchored at the
 * bottom. It holds a title bar and a cancel button that dismisses it, above the list that uses the
 * standard adapter.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.StringIds
import unnamed.StyleIds

/**
 * 告警输出页面
 */

class AlarmOutputPortraitFragment : AlarmOutputFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        layoutInflater.inflate(LayoutIds.alarm_output_portrait_dialog, container, false)

    companion object {
        //告警默认值
        const val DEFAULT_VALUE = 0
    }

    /**
     * Creates the adapter, makes this dialog its listener, attaches it to the RecyclerView, and
     * only then hands over the list filled in onViewCreated.
     */
    override fun initList() {
        alarmOutputAdapter = AlarmOutputAdapter(requireContext())
        getAlarmOutputAdapter().listener = this


        view!!.let {
            it.findViewById<RecyclerView>(LivePlayIds.alarm_output_rv).layoutManager =
                LinearLayoutManager(requireContext())
            it.findViewById<RecyclerView>(LivePlayIds.alarm_output_rv).adapter = getAlarmOutputAdapter()
        }

        getAlarmOutputAdapter().updateData(getAlarmOutputList())
    }

    /**
     * view is non-null here because the base class calls this from onViewCreated.
     */
    override fun initHeader() {
        view!!.let {
            it.findViewById<TitleBar>(LivePlayIds.title_bar).setTitle(StringIds.action_aclarm_output)
            it.findViewById<TextView>(LivePlayIds.btn_cancel).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Called from the base onCreate, so the style and window layout are set before the dialog is
     * built.
     */
    override fun setupDialog() {
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.BottomDialog)
        setWindowLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
    }
}
