/*
 * Decodes a raw-resource GIF with Movie and sizes the view to the GIF. Each frame is chosen by the
 * time elapsed since the resource was set, so playback loops for as long as the view keeps
 * drawing.
 */
package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/** Plays a GIF from the raw resources, over and over. */
class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var movie: Movie? = null
        private set
    private var start = 0L

    fun setMovieResource(resId: Int) {
        // use closes the resource stream once decoding ends.
        movie = resources.openRawResource(resId).use { Movie.decodeStream(it) }
        // Restarts playback from the first frame.
        start = SystemClock.uptimeMillis()
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val m = movie ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(resolveSize(m.width(), widthMeasureSpec), resolveSize(m.height(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val m = movie ?: return
        // A GIF reporting zero duration gets 1000 ms, so the modulo below never divides by zero.
        val duration = m.duration().takeIf { it > 0 } ?: 1000
        // Elapsed time modulo duration loops playback. For example, 2500 ms elapsed with a 1000 ms
        // GIF shows the frame at 500 ms.
        m.setTime(((SystemClock.uptimeMillis() - start) % duration).toInt())
        m.draw(canvas, 0f, 0f)
        // Invalidating from onDraw schedules the next frame, so the animation keeps running.
        invalidate()
    }
}
