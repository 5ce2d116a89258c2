/*
 * Overlay that shows and applies zoom for the live picture. It registers itself as the
 * ZoomCallback and installs a ZoomTouchListener that drives the ZoomController. With a
 * RemoteZoomController only the scale label changes. Otherwise the local play view is scaled about
 * the gesture centre and shifted, with translation clamped so the scaled picture keeps covering
 * the view.
 */
package com.hikvision.hikconnect.liveplay.base.component.zoom.view

import android.content.res.Configuration
import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

import java.text.DecimalFormat

import kotlin.math.max
import kotlin.math.min

import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.Logger
import unnamed.RemoteZoomController
import unnamed.ZoomCallback

open class ZoomPlayView(
    livePlayView: LivePlayView
) : ComponentPlayView(livePlayView), ZoomCallback {

    /**
     * Scale at the start of the current pinch, copied from the controller by
     * ZoomTouchListener.onScaleBegin; each pinch step multiplies this base, not the running value.
     */
    var scale = 1f

    override val controller: ZoomController?
        get() {
            return super.controller as ZoomController?
        }

    init {
        setContentView(LayoutIds.zoom_play_view)
        addZoomCallback(this)
        setOnTouchListener(ZoomTouchListener(this, livePlayView, context))
    }

    /**
     * Hides the label at exactly 1; otherwise it formats with ##0.0, so 2.5 shows 2.5X and 8 shows
     * 8.0X.
     */
    private fun updateScaleText(s: Float) {
        if (s == 1f) findViewById<TextView>(LivePlayIds.scale_text).visibility = View.GONE
        else {
            findViewById<TextView>(LivePlayIds.scale_text).text =
                decimalFormat.value.format(s).toString() + "X"
            findViewById<TextView>(LivePlayIds.scale_text).visibility = View.VISIBLE
        }
    }

    override fun onDisplayModeChanged() {
        controller?.refreshZoom()
    }

    override fun onPlayStateChanged() {
        controller?.refreshZoom()
    }

    /**
     * Only a real size change updates the controller with the new width and height before
     * refreshing.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            controller?.setViewSize(right - left, bottom - top)
            controller?.refreshZoom()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        controller?.refreshZoom()
    }

    /**
     * Remote zoom has no local transform, so only the label resets; locally the view returns to
     * scale 1 with no shift and its pivot at the centre.
     */
    override fun onReset() {
        Logger.d(TAG, "reset")
        if (controller is RemoteZoomController) {
            updateScaleText(1f)
        } else {
            if (livePlayView.playView == null) return
            livePlayView.playView!!.apply {
                translationX = 0f
                translationY = 0f
                pivotX = width / 2f
                pivotY = height / 2f
                scaleX = 1f
                scaleY = 1f
                updateScaleText(1f)
            }
        }
    }

    override fun onMove(deltaX: Float, deltaY: Float) {
        Logger.d(TAG, "move deltaX=$deltaX deltaY=$deltaY")
        if (controller !is RemoteZoomController && livePlayView.playView != null) {
            val zoom = controller?.currentScale ?: 1f
            livePlayView.playView!!.apply {
                // Clamps translation to [(pivot - size)(zoom - 1), pivot(zoom - 1)], where the
                // scaled edges stay outside the view. With width 1000, pivotX 500 and zoom 2 the
                // range is -500..500, so translationX 300 plus deltaX 400 stops at 500; at zoom 1
                // the range is 0..0 and nothing moves.
                val translationXmax = max( (pivotX - width) * (zoom - 1),
                    min(translationX + deltaX, pivotX * (zoom - 1)));
                val translationYmax = max(( pivotY - height) * (zoom - 1),
                    min( translationY + deltaY, pivotY * (zoom - 1)));
                this.translationX = translationXmax
                this.translationY = translationYmax
            }
        }
    }
    override fun onScale(newScale: Float, centerX: Float, centerY: Float) {
        Logger.d(TAG, "scale scale=" + newScale + " centerX=" + centerX + " centerY=" + centerY)
        if (controller is RemoteZoomController) {
            // 只更新缩放倍数显示
            updateScaleText(newScale)
        } else {
            if (livePlayView.playView == null) return
            val zoom = controller?.currentScale ?: 1f
            // An unchanged scale skips the update; otherwise the pivot moves to the gesture centre
            // and the existing translation is re-clamped to the bounds for newScale, as in onMove.
            if (zoom != newScale) {
                livePlayView.playView!!.let { playView ->
                    playView.pivotX = centerX
                    playView.pivotY = centerY
                    playView.scaleX = newScale
                    playView.scaleY = newScale
                    updateScaleText(newScale)
                    Logger.d(TAG, "judge")
                    livePlayView.playView?.apply {
                        if (translationX < (pivotX - width) * (newScale - 1)) translationX =
                            (pivotX - width) * (newScale - 1)
                        else if (translationX > pivotX * (newScale - 1)) translationX = pivotX * (newScale - 1)

                        if (translationY < (pivotY - height) * (newScale - 1)) translationY =
                            (pivotY - height) * (newScale - 1)
                        else if (translationY > pivotY * (newScale - 1)) translationY = pivotY * (newScale - 1)
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = ZoomPlayView::class.java.simpleName
        /**
         * Shared formatter, built the first time the label needs it.
         */
        val decimalFormat = lazy { DecimalFormat("##0.0") }
    }
}
