package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayLayout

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

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    open fun isZoomSupported(): Boolean = isPlaying()

    /** Zoom is locked while the page keeps its windows still (fisheye, talk). */
    fun isZoomLocked(): Boolean = (livePlayView.parent as? LivePlayLayout)?.interactionEnabled == false

    /** Where the picture is zoomed: the scale's centre, and the pan so far. */
    var zoomCenterX = 0f
        private set
    var zoomCenterY = 0f
        private set
    var panX = 0f
        private set
    var panY = 0f
        private set

    fun applyScale(scale: Float, centerX: Float, centerY: Float) {
        zoomCenterX = centerX
        zoomCenterY = centerY
        if (scale == 1f) {
            panX = 0f
            panY = 0f
        }
    }

    fun applyMove(dx: Float, dy: Float) {
        panX += dx
        panY += dy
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
        applyScale(1f, 0f, 0f)
        ArrayList(livePlayView.zoomCallbacks).forEach { it.onReset() }
    }
}
