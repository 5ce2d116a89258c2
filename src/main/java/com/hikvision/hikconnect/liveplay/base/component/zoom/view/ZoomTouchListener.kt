/*
 * Turns touch gestures on the zoom overlay into ZoomController calls: a pinch scales from the
 * value saved at its start, a drag moves, and touches are refused when zoom is unavailable.
 */
package com.hikvision.hikconnect.liveplay.base.component.zoom.view

import android.content.Context
import android.view.MotionEvent
import android.view.View

import com.hikvision.hikconnect.liveplay.GestureListener
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

import kotlin.math.max
import kotlin.math.min

class ZoomTouchListener(
    val zoomPlayView: ZoomPlayView,
    val livePlayView: LivePlayView,
    context: Context
) : GestureListener(context) {

    override  fun onScaleBegin(scale: Float) {
        zoomPlayView.scale = zoomPlayView.controller?.currentScale?:1f
    }



    override fun onDrag(dx: Float, dy: Float, x: Float, y: Float) {
        zoomPlayView.controller?.let {
            it.applyMove(dx, dy)
            it.notifyMove(dx, dy)
        }
    }

    /**
     * Takes the snapshot times the pinch factor, clamped to 1..8: a base of 2 with factor 1.5
     * gives 3, and factor 5 gives 8. currentScale is updated only after applyScale and
     * notifyScale.
     */
    override fun onScale(scaleFactor: Float, spanX: Float, centerX: Float, centerY: Float) {
        val scale = zoomPlayView.scale * scaleFactor
        zoomPlayView.controller?.let {
            val scaleNow = max(1f, min(scale, 8f))
            it.applyScale(scaleNow, centerX, centerY)
            it.notifyScale(scaleNow, centerX, centerY)
            it.currentScale = scaleNow
        }
    }

    override fun onPress(x: Float, y: Float) {
    }

    override fun onRelease(x: Float, y: Float) {
    }

    /**
     * Returns false without consuming when there is no controller, zoom is unsupported or locked,
     * or the view is in small mode. Once zoomed, the parent is told not to intercept the touch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val controller = zoomPlayView.controller
        if (controller == null || controller == null || !controller.isZoomSupported() || controller.isZoomLocked() || livePlayView.smallMode)
            return false
        if (controller.currentScale !=1f) {
            v.parent.requestDisallowInterceptTouchEvent(true)
        }

        super.onTouch(v, event)
        return true
    }
}
