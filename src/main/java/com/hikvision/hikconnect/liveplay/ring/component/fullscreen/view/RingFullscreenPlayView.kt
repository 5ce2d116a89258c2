/*
 * Provides the ring live play's fullscreen button. The view inflates its layout with the button
 * hidden and wires it to a FullscreenClickListener. Visibility is decided from the controller's
 * play state each time a controller is assigned. showFullscreenButton, from
 * FullscreenPlayCallback, can also reveal the button at any time.
 */
package com.hikvision.hikconnect.liveplay.ring.component.fullscreen.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton

import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

import unnamed.FullscreenClickListener
import unnamed.FullscreenPlayCallback
import unnamed.LayoutIds
import unnamed.LivePlayIds

@SuppressLint("ViewConstructor")
class RingFullscreenPlayView constructor(livePlayView: LivePlayView) : ComponentPlayView(livePlayView), FullscreenPlayCallback {
    companion object {
        const val INITIAL_VALUE = 0
    }

    init {
        setContentView(LayoutIds.fullscreen_play_view)
        // The button starts hidden. Only the controller setter or showFullscreenButton can make it
        // visible.
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.GONE

        findViewById<ImageButton>(LivePlayIds.fullscreen_button).setOnClickListener(FullscreenClickListener(this, 0))
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override var controller: LivePlayController?
        get() = super.controller as LivePlayController?
        set(value) {
            // Assigning a null controller makes both comparisons below null, which is not 0, so
            // the button is shown.
            boundController = value

            // the button stays hidden while either state is 0
            if (controller?.getPlayStatus() == 0 || controller?.playStatus?.ordinal == 0) {
                findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.GONE
            } else {
                findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.VISIBLE

            }
        }

    override fun showFullscreenButton() {
        findViewById<ImageButton>(LivePlayIds.fullscreen_button).visibility = View.VISIBLE
    }
}
