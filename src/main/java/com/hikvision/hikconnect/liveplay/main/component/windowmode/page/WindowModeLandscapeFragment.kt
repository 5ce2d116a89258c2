/*
 * Landscape window-mode picker: inflates the landscape layout and finds each of the five mode
 * buttons by id in it, leaving selection and click handling to WindowModeFragment.
 */
package com.hikvision.hikconnect.liveplay.main.component.windowmode.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.LayoutIds
import unnamed.LivePlayIds

class WindowModeLandscapeFragment : WindowModeFragment() {
    /**
     * Looks the button up on every call and returns null while the fragment has no view or the
     * layout lacks that id.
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
        return layoutInflater.inflate(LayoutIds.window_mode_landscape_layout,container,false)
    }
}
