/*
 * The portrait variant of the window-mode picker is wired the same way as the landscape one but
 * inflates main_window_mode_portrait_layout. Any of the five ids missing from that layout reads as
 * a null button, which then gets no listener and is never shown as selected.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.windowmode.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.LayoutIds
import unnamed.LivePlayIds

class WindowModePortraitFragment : WindowModeFragment() {

    override val modeOneButton: View?
        get() = view?.findViewById(LivePlayIds.window_mode_1)
    override val modeFourButton: View?
        get() = view?.findViewById(LivePlayIds.window_mode_4)
    override val modeNineButton: View?
        get() = view?.findViewById(LivePlayIds.window_mode_9)
    override val modeTwelveButton: View?
        get() = view?.findViewById(LivePlayIds.window_mode_12)
    override val modeSixteenButton: View?
        get() = view?.findViewById(LivePlayIds.window_mode_16)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // It uses layoutInflater, not the passed inflater. Since the view is not attached here,
        // group only supplies layout params.
        return layoutInflater.inflate(LayoutIds.main_window_mode_portrait_layout, group, false)
    }

}
