/*
 * A full-screen play overlay whose full-screen button starts hidden and becomes visible once
 * playback succeeds. Binding a controller also sets the button's visibility from the player's
 * status. Clicks go to a GoSetWifiClickListener built with this view and 29.
 */
package com.hikvision.hikconnect.liveplay.call.component.fullscreen.view

import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.FullscreenCallback
import unnamed.GoSetWifiClickListener
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.PlayController

class CallFullscreenPlayView(livePlayView: PlayView) : ComponentPlayView(livePlayView),
        FullscreenCallback {
    init {
        // The layout must be set first so the findViewById calls below can resolve the button.
        setContentView(LayoutIds.fullscreen_play_view)
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.GONE
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).setOnClickListener(
                GoSetWifiClickListener(this, 29)
        )
    }

    override var controller: PlayController?
        get() = super.controller
        set(value) {
            // The value is stored in boundController, then controller is read back. The button is
            // hidden when either getPlayStatus() or the playStatus ordinal equals DEFAULT_VALUE.
            // Otherwise it is shown, including when there is no controller or player.
            boundController = value
            if ((controller?.player?.getPlayStatus() == DEFAULT_VALUE) || (controller?.player?.playStatus?.ordinal == DEFAULT_VALUE)) {
                findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.GONE
            } else {
                findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.VISIBLE
            }
        }

    override fun onPlayStart() {

    }

    /**
     * onPlayStart and onPlayStop leave visibility untouched; only success shows the button.
     */
    override fun onPlaySuccess() {
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.VISIBLE
    }

    override fun onPlayStop() {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
