/*
 * Builds the entrance fullscreen playback view from its layout and registers it as its own
 * fullscreen control. Callers then hide or show the back button through that interface. The
 * button's clicks go to a DispatchingClickListener bound to this view.
 */
package com.hikvision.hikconnect.liveplay.entrance.component.fullscreen.page

import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.DispatchingClickListener
import unnamed.FullscreenControl
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 *     desc   : 门口机直播播放视频组件
 */
class EntranceFullscreenView(livePlayView: LivePlayView) : ComponentPlayView(livePlayView),
    FullscreenControl {

    companion object {
        const val defaultState = 0
    }

    init {
        setContentView(LayoutIds.entrance_fullscreen_view)
        this.registerFullscreenControl(this)
        this.findViewById<ImageButton>(LivePlayIds.back_btn).setOnClickListener(DispatchingClickListener(this, 9))
    }


    /**
     * GONE, rather than INVISIBLE, means the hidden button takes no layout space.
     */
    override fun hideBackButton() {
        this.findViewById<ImageButton>(LivePlayIds.back_btn).visibility = View.GONE
    }

    override fun showBackButton() {
        this.findViewById<ImageButton>(LivePlayIds.back_btn).visibility = View.VISIBLE
    }
}
