package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment

/**
 * The play status of the windows: each window's controller is its player, so the status pages
 * follow the selected window's playing, loading or failure.
 */
open class LivePlayStatusComponent(fragment: LivePlayFragment) : PlayController(fragment) {
    override fun createController(view: LivePlayView): LiveController? = view.playController
}
