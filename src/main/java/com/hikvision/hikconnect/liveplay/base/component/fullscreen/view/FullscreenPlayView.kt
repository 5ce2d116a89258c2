/*
 * Shows or hides the full-screen button on the live play view, based on the device type, the
 * screen orientation and the shape of the video the controller is playing. The init block
 * registers this view as the listener, inflates the layout and wires the button click. After that,
 * controller assignment, refresh requests and configuration changes all go through
 * updateFullscreenButton, while the two hide methods force the button gone until the next update.
 */
package com.hikvision.hikconnect.liveplay.base.component.fullscreen.view

import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.FullscreenButtonController
import unnamed.FullscreenClickListener
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 * 功能说明: 全屏播放视图
 */
internal open class FullscreenPlayView(
    livePlayView: LivePlayView
) : ComponentPlayView(livePlayView),
    FullscreenButtonController {

    //全屏按钮

    init {
        registerFullscreenListener(this)
        setContentView(LayoutIds.fullscreen_play_view)
        findViewById<ImageButton>(LivePlayIds.fullscreen_button)
            .setOnClickListener(FullscreenClickListener(this, 3))
    }

    /**
     * The button is visible only when every condition holds: not a transform device, not
     * landscape, the controller is non-null and playing, and the video height is positive and
     * smaller than its width. For example, 1920x1080 playing in portrait shows the button, while
     * 1080x1920 or a height of 0 hides it. deviceCameraInfo must already be set or the !! throws.
     */
    fun updateFullscreenButton(controller: LiveController?) {
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility =
            if (deviceCameraInfo!!.isTransformDevice.not() &&
                context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
                controller != null &&
                controller.isPlaying() && controller.getVideoHeight() > 0 &&
                controller.getVideoWidth() > controller.getVideoHeight()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun hideFullscreenButton() {
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.GONE
    }

    override fun refreshFullscreenButton() {
        updateFullscreenButton(controller)
    }

    override var controller: LiveController?
        get() = super.controller
        set(value) {
            boundController = value
            updateFullscreenButton(value)
        }

    override fun hideButtonWhenUnavailable() {
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.GONE
    }

    /**
     * Rotating to landscape hides the button, and returning to portrait evaluates it again.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateFullscreenButton(controller)
    }

}
