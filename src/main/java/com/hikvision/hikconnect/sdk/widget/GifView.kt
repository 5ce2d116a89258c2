package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Plays an animated GIF from a raw resource in a loop, scaled to fit and centred.
 */
@Suppress("DEPRECATION")
class GifView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var movie: Movie? = null
    private var movieStart = 0L

    fun setMovieResource(rawRes: Int) {
        movie = resources.openRawResource(rawRes).use { Movie.decodeStream(it) }
        movieStart = 0L
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val movie = movie
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val movie = movie ?: return
        if (movie.width() <= 0 || movie.height() <= 0) {
            return
        }
        val now = SystemClock.uptimeMillis()
        if (movieStart == 0L) {
            movieStart = now
        }
        val duration = movie.duration()
        movie.setTime(if (duration > 0) ((now - movieStart) % duration).toInt() else 0)
        val scale = minOf(width.toFloat() / movie.width(), height.toFloat() / movie.height())
        canvas.save()
        canvas.translate((width - movie.width() * scale) / 2, (height - movie.height() * scale) / 2)
        canvas.scale(scale, scale)
        movie.draw(canvas, 0f, 0f)
        canvas.restore()
        if (duration > 0) {
            postInvalidateOnAnimation()
        }
    }
}
