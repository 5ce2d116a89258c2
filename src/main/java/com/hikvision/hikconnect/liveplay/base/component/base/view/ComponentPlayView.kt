package com.hikvision.hikconnect.liveplay.base.component.base.view

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.FullscreenButtonController
import unnamed.PtzActionListener
import unnamed.ZoomCallback

/**
 * A component's overlay over one play window. It follows the window's player through the hooks
 * the window calls.
 */
open class ComponentPlayView(val livePlayView: LivePlayView) : FrameLayout(livePlayView.context) {

    /** The controller given by the component; [controller] reads it. */
    var boundController: LiveController? = null
        set(value) {
            val old = field
            field = value
            onControllerBound(old, value)
        }

    /** The component gave this overlay another controller. */
    protected open fun onControllerBound(old: LiveController?, new: LiveController?) {
    }

    open val controller: LiveController?
        get() = boundController

    /** The device and camera the window shows. */
    val deviceCameraInfo: LivePlayState?
        get() = livePlayView.state

    fun setContentView(layoutId: Int) {
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    fun addZoomCallback(callback: ZoomCallback) {
        livePlayView.zoomCallbacks.add(callback)
    }

    fun registerFullscreenListener(controller: FullscreenButtonController) {
        livePlayView.fullscreenControllers.add(controller)
    }

    fun setPtzActionListener(listener: PtzActionListener) {
        livePlayView.ptzActionListener = listener
    }

    /** Overlays with a higher level stay above the others. */
    open fun getLayerLevel(): Int = 0

    open fun onPlayStart() {
    }

    open fun onPlaySuccess() {
    }

    open fun onPlayPause() {
    }

    open fun onPlayStop() {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }
}
