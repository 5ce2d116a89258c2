/*
 * Portrait window-mode picker: supplies the portrait layout and its five mode buttons, while
 * WindowModeFragment does the selection and click handling.
 */
package com.hikvision.hikconnect.liveplay.main.component.windowmode.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.LayoutIds
import unnamed.LivePlayIds

class WindowModePortraitFragment : WindowModeFragment() {
    /**
     * Each getter searches the current view afresh. It yields null before onCreateView has
     * returned or after the view is destroyed, and the base class then skips that button.
     */
    override fun getModeOneButton(): View? {
        return view?.findViewById(LivePlayIds.window_mode_1)
    }

    override fun getModeTwelveButton(): View? {
        return view?.findViewById(LivePlayIds.window_mode_12)
    }

    override fun getModeSixteenButton(): View? {
        return view?.findViewById(LivePlayIds.window_mode_16)
    }

    override fun getModeFourButton(): View? {
        return view?.findViewById(LivePlayIds.window_mode_4)
    }

    override fun getModeNineButton(): View? {
        return view?.findViewById(LivePlayIds.window_mode_9)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(LayoutIds.window_mode_portrait_layout,container,false)
    }
}
