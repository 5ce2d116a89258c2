/*
 * Turns the touches on a window's overlay into press, drag, pinch and release callbacks for a
 * subclass. Each event goes to the ScaleGestureDetector first. Its callbacks set the shared
 * scaling flag, which blocks one-finger drags until the next ACTION_DOWN. A drag starts only after
 * a move passes the system touch slop. An UP with neither pinch nor drag is passed to the parent
 * view as a click.
 */
package com.hikvision.hikconnect.liveplay

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Touch handler of a window: one finger drags, two fingers pinch.
 */
abstract class GestureListener(context: Context) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f
    private var scaling = false
    private var moved = false
    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var startSpan = 1f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaling = true
            startSpan = detector.currentSpan
            this@GestureListener.onScaleBegin(1f)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is measured against the span at pinch start, not against the last event.
            // For example, a start span of 200 and a current span of 300 give 1.5. A zero start
            // span falls back to the detector's own factor.
            val factor = if (startSpan > 0f) detector.currentSpan / startSpan else detector.scaleFactor
            this@GestureListener.onScale(factor, detector.currentSpanX, detector.focusX, detector.focusY)
            return false
        }
    })

    abstract fun onScaleBegin(scale: Float)
    abstract fun onScale(scaleFactor: Float, spanX: Float, centerX: Float, centerY: Float)
    abstract fun onDrag(dx: Float, dy: Float, x: Float, y: Float)
    abstract fun onPress(x: Float, y: Float)
    abstract fun onRelease(x: Float, y: Float)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scaling = false
                moved = false
                lastX = event.x
                lastY = event.y
                onPress(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (!scaling && event.pointerCount == 1 &&
                (moved || Math.abs(event.x - lastX) > touchSlop || Math.abs(event.y - lastY) > touchSlop)) {
                moved = true
                onDrag(event.x - lastX, event.y - lastY, event.x, event.y)
                // The position is saved after each drag, so dx and dy are per-event steps.
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                onRelease(event.x, event.y)
                // A tap goes on to the window under the overlay (it selects the window).
                if (!scaling && !moved) (v.parent as? View)?.performClick()
            }
            MotionEvent.ACTION_CANCEL -> onRelease(event.x, event.y)
        }
        // Always true, so the listener keeps getting the gesture's later events through UP.
        return true
    }
}
