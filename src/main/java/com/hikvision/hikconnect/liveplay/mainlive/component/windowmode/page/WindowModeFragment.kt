/*
 * Lets the user set the host's WindowMode to ONE, FOUR, NINE, TWELVE or SIXTEEN through five
 * buttons that subclasses supply. This class wires their clicks and keeps their selected state in
 * line with the host's windowModeData. A click logs a button event, writes the new mode, sets
 * windowModeChanged on the host and then refreshes the selection. Before switching to ONE, it
 * stores the previous mode in lastWindowMode. Every host access goes through hostFragment(), so
 * nothing changes when there is no parent fragment.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.windowmode.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.ys.yslog.YsLog
import unnamed.LivePlayIds

abstract class WindowModeFragment : ComponentFragment(), View.OnClickListener {
    /**
     * Any button may be null, for example before the view exists, and every use below is
     * null-safe.
     */
    abstract val modeOneButton: View?
    abstract val modeFourButton: View?
    abstract val modeNineButton: View?
    abstract val modeTwelveButton: View?
    abstract val modeSixteenButton: View?


    override fun hostFragment(): MainLivePlayFragment? {
        // The cast allows a null parent but throws if the parent is some other fragment type.
        return parentFragment as MainLivePlayFragment?
    }

    override fun onContentViewCreated(view: View, bundle: Bundle?) {
        // The selection is synced before the listeners are attached, so the buttons show the
        // host's current mode from the start.
        updateSelection()
        modeOneButton?.setOnClickListener(this)
        modeFourButton?.setOnClickListener(this)
        modeNineButton?.setOnClickListener(this)
        modeTwelveButton?.setOnClickListener(this)
        modeSixteenButton?.setOnClickListener(this)
    }

    fun updateSelection() {
        // All five buttons are cleared first, so at most one stays selected after the when below.
        modeOneButton?.isSelected = false
        modeFourButton?.isSelected = false
        modeNineButton?.isSelected = false
        modeTwelveButton?.isSelected = false
        modeSixteenButton?.isSelected = false

        // A null host, null data or null value falls through to else and leaves every button
        // unselected.
        when (hostFragment()?.windowModeData?.value as WindowMode?) {
            WindowMode.ONE -> modeOneButton?.isSelected = true
            WindowMode.FOUR -> modeFourButton?.isSelected = true
            WindowMode.NINE -> modeNineButton?.isSelected = true
            WindowMode.TWELVE -> modeTwelveButton?.isSelected = true
            WindowMode.SIXTEEN -> modeSixteenButton?.isSelected = true
            else -> {}
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            LivePlayIds.window_mode_1 -> {
                YsLog.log(AppBtnEvent(110012))
                // 记录切换单分屏的上一个模式
                if (hostFragment()?.windowModeData?.value as WindowMode? != WindowMode.ONE) {
                    // Only a mode other than ONE is saved. Pressing ONE while already in ONE keeps
                    // the earlier mode in lastWindowMode instead of overwriting it with ONE.
                    hostFragment()?.lastWindowMode = hostFragment()?.windowModeData?.value as WindowMode?
                }
                // The value is written and windowModeChanged is raised even when the new mode
                // equals the current one.
                hostFragment()?.windowModeData?.value = WindowMode.ONE
                hostFragment()?.windowModeChanged = true
            }
            LivePlayIds.window_mode_4 -> {
                YsLog.log(AppBtnEvent(110013))
                hostFragment()?.windowModeData?.value = WindowMode.FOUR
                hostFragment()?.windowModeChanged = true
            }
            LivePlayIds.window_mode_9 -> {
                YsLog.log(AppBtnEvent(110014))
                hostFragment()?.windowModeData?.value = WindowMode.NINE
                hostFragment()?.windowModeChanged = true
            }
            LivePlayIds.window_mode_12 -> {
                YsLog.log(AppBtnEvent(110015))
                hostFragment()?.windowModeData?.value = WindowMode.TWELVE
                hostFragment()?.windowModeChanged = true
            }
            LivePlayIds.window_mode_16 -> {
                YsLog.log(AppBtnEvent(110016))
                hostFragment()?.windowModeData?.value = WindowMode.SIXTEEN
                hostFragment()?.windowModeChanged = true
            }
        }
        // This runs after every click, including ids that match no branch, so the buttons reflect
        // the value just written to the host.
        updateSelection()
    }

}
