/*
 * Shows the PTZ panel as a component page. Each direction button sends a start command to the
 * component's PtzPresetController while pressed, and a stop command when it is released or
 * cancelled. A listener, registered both with the page and with the current component, shows a
 * toast once a preset request has finished. On first creation a PtzPortraitPresetFragment is
 * placed in the preset container.
 */
package com.hikvision.hikconnect.liveplay.base.component.ptz.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page.PtzPortraitPresetFragment
import com.hikvision.hikconnect.liveplay.LiveController
import unnamed.ComponentListener
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.LivePlayIds
import unnamed.PtzPresetController

/**
 * The PTZ panel under the window: direction buttons held to move, and the preset page.
 */
open class PtzPortraitFragment : ComponentFragment() {

    /** Tells the result of each preset request once the device answered. */
    private val presetResult = object : ComponentListener {
        override fun onComponentChanged(controller: LiveController) {
            // Other controller types are ignored.
            val ptz = controller as? PtzPresetController ?: return
            val result = ptz.lastPresetResult ?: return
            // Waits until the controller has a result and reports the request finished; isAdded
            // keeps a detached page from showing the toast.
            if (ptz.presetFinished && isAdded) {
                showToast(if (result) StringIds.live_ptz_preset_done else StringIds.live_ptz_preset_failed)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.ptz_portrait_layout, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // Direction codes passed to ptzControl: up 0, down 1, left 2, right 3.
        mapOf(LivePlayIds.ptz_up to 0, LivePlayIds.ptz_down to 1, LivePlayIds.ptz_left to 2,
            LivePlayIds.ptz_right to 3).forEach { (id, direction) ->
            view.findViewById<View>(id).setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> (controller as PtzPresetController?)?.ptzControl(direction, true)
                    // CANCEL also stops the motion, so a gesture taken over by a parent does not
                    // leave the camera moving.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> (controller as PtzPresetController?)?.ptzControl(direction, false)
                }
                // Returning false lets the button's own touch handling still run after the command
                // is sent.
                false
            }
        }
        view.findViewById<View>(LivePlayIds.close_button).setOnClickListener { close() }
        componentListeners.add(presetResult)
        currentComponent?.addComponentListener(presetResult)
        // On recreation the fragment manager restores the preset page itself, so it is only added
        // on the first creation; commitNow places it before this method returns.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(LivePlayIds.ptz_preset_container, PtzPortraitPresetFragment())
                .commitNow()
        }
    }

}
