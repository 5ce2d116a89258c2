package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

/**
 * Zoom of one window, 1x to 8x: the scale and the pan offset, passed on to the window's zoom
 * overlays, which transform the picture.
 */
open class ZoomController(livePlayView: LivePlayView) : LiveController(livePlayView) {
    var currentScale = 1f
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set

    /** Zoom is locked while a page (PTZ, fisheye) uses the picture. */
    var zoomLocked = false

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    open fun isZoomSupported(): Boolean = isPlaying()

    fun isZoomLocked(): Boolean = zoomLocked

    fun applyScale(scale: Float, centerX: Float, centerY: Float) {
        player?.zoomScale = scale
    }

    fun applyMove(dx: Float, dy: Float) {
    }

    fun notifyScale(scale: Float, centerX: Float, centerY: Float) {
        ArrayList(livePlayView.zoomCallbacks).forEach { it.onScale(scale, centerX, centerY) }
    }

    fun notifyMove(dx: Float, dy: Float) {
        ArrayList(livePlayView.zoomCallbacks).forEach { it.onMove(dx, dy) }
    }

    /** Back to 1x when the window stops playing. */
    fun refreshZoom() {
        if (!isPlaying() && currentScale != 1f) {
            resetZoom()
        }
    }

    fun resetZoom() {
        currentScale = 1f
        player?.zoomScale = 1f
        ArrayList(livePlayView.zoomCallbacks).forEach { it.onReset() }
    }
}
