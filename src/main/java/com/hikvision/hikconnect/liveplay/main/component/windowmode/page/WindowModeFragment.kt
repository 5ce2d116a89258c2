/*
 * Base for the window-mode pickers: subclasses supply up to five buttons, one per WindowMode, and
 * this class wires them, highlights the one matching the live-play fragment's current mode, and
 * switches the mode on click. onViewCreated syncs the selection and then attaches this as the
 * click listener. Each click logs a button event, sets the new mode on the live-play fragment,
 * flags it as changed and re-syncs the selection.
 */
package com.hikvision.hikconnect.liveplay.main.component.windowmode.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog
import unnamed.LivePlayIds

abstract class WindowModeFragment : ComponentFragment(),View.OnClickListener {
    /**
     * Any getter may return null, for instance before the view exists; every caller uses ?. so
     * that button is simply left out.
     */
    abstract fun getModeOneButton():View?
    abstract fun getModeFourButton():View?
    abstract fun getModeNineButton():View?
    abstract fun getModeTwelveButton():View?
    abstract fun getModeSixteenButton():View?


    fun updateSelection(){
        // All five are cleared first so that at most one button stays selected after the when
        // below picks the current mode.
        getModeOneButton()?.setSelected(false)
        getModeFourButton()?.setSelected(false)
        getModeNineButton()?.setSelected(false)
        getModeTwelveButton()?.setSelected(false)
        getModeSixteenButton()?.setSelected(false)

        // With no live-play fragment, or a mode other than these five, no button is selected.
        when(getLivePlayFragment()?.getWindowMode()){
            WindowMode.ONE -> {
                getModeOneButton()?.setSelected(true)
            }
            WindowMode.FOUR -> {
                getModeFourButton()?.setSelected(true)
            }
            WindowMode.NINE -> {
                getModeNineButton()?.setSelected(true)
            }
            WindowMode.TWELVE -> {
                getModeTwelveButton()?.setSelected(true)
            }
            WindowMode.SIXTEEN -> {
                getModeSixteenButton()?.setSelected(true)
            }
            else -> {}
        }
    }

    /**
     * An id outside the five window-mode ids changes nothing but still re-syncs the selection.
     */
    override fun onClick(v: View) {
        when(v.id){
            LivePlayIds.window_mode_1 -> {
                // Each mode button logs its own event code before the mode changes.
                YsLog.log(AppBtnEvent(110012))
                getLivePlayFragment()?.setWindowMode(WindowMode.ONE)
                (getLivePlayFragment() as MainLivePlayFragment?)?.windowModeChanged = true
            }
            LivePlayIds.window_mode_4 -> {
                YsLog.log(AppBtnEvent(110013))
                getLivePlayFragment()?.setWindowMode(WindowMode.FOUR)
                (getLivePlayFragment() as MainLivePlayFragment?)?.windowModeChanged = true
            }
            LivePlayIds.window_mode_9 -> {
                YsLog.log(AppBtnEvent(110014))
                getLivePlayFragment()?.setWindowMode(WindowMode.NINE)
                (getLivePlayFragment() as MainLivePlayFragment?)?.windowModeChanged = true
            }
            LivePlayIds.window_mode_12 -> {
                YsLog.log(AppBtnEvent(110015))
                getLivePlayFragment()?.setWindowMode(WindowMode.TWELVE)
                (getLivePlayFragment() as MainLivePlayFragment?)?.windowModeChanged = true
            }
            LivePlayIds.window_mode_16 -> {
                YsLog.log(AppBtnEvent(110016))
                getLivePlayFragment()?.setWindowMode(WindowMode.SIXTEEN)
                (getLivePlayFragment() as MainLivePlayFragment?)?.windowModeChanged = true
            }
        }
        // Runs after setWindowMode, so the highlight follows the mode the fragment now reports
        // rather than the clicked id.
        updateSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection is synced before the listeners attach, so the buttons show the current
        // mode as soon as the view appears.
        updateSelection()
        getModeOneButton()?.setOnClickListener(this)
        getModeFourButton()?.setOnClickListener(this)
        getModeNineButton()?.setOnClickListener(this)
        getModeTwelveButton()?.setOnClickListener(this)
        getModeSixteenButton()?.setOnClickListener(this)
    }
}
