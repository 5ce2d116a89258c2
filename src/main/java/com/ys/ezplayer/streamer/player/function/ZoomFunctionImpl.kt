/*
 * Maps a zoomed view onto a crop region of the video frame and hands it to the media player, as a
 * procedure on the shared play executor. Nothing happens unless the player is playing. Disabling
 * passes -1 for every edge, while isHard or a missing rectangle skips the call. The player is
 * refreshed only when it accepts the region.
 */
package com.ys.ezplayer.streamer.player.function

import android.graphics.Rect
import android.graphics.RectF
import com.ys.ezplayer.error.NoException
import com.ys.ezplayer.procedure.BaseProcedure
import com.ys.ezplayer.procedure.Procedure
import com.ys.ezplayer.streamer.player.PlayerInternal
import com.ys.ezplayer.utils.Utils

internal class ZoomFunctionImpl(player: PlayerInternal) : PlayerFunction(player), ZoomFunction {

    override fun setDisplayRegion(
        enable: Boolean,
        original: RectF?,
        current: RectF?
    ): Procedure<Unit, NoException> {
        return BaseProcedure.create<Unit, NoException> {
            synchronized(this) {
                if (ezMediaPlayer == null || !ezMediaPlayer!!.isPlaying) {
                    return@create
                }

                //disable
                if (!enable) {
                    ezMediaPlayer!!.setDisplayRegion(-1L, -1L, -1L, -1L)
                    return@create
                }

                //invalid param
                if (original == null || current == null || ezMediaPlayer!!.isHard) {
                    return@create
                }

                val outputWidth = ezMediaPlayer!!.videoWidth
                val outputHeight = ezMediaPlayer!!.videoHeight

                // Example: original 100x100 at 0,0 and current 200x200 at -50,-50 on 1920x1080
                // video give xScale 0.5, xStart 1920*50/200 = 480 and yStart 1080*50/200 = 270.
                val xScale = original.width() / current.width()
                val xStart = (outputWidth.toDouble() * (original.left - current.left) / current.width()).toFloat()
                val yStart =
                    (outputHeight.toDouble() * (original.top - current.top) / current.height()).toFloat()
                val srcRect = Rect()
                srcRect.left = 0
                srcRect.top = 0
                srcRect.right = outputWidth
                srcRect.bottom = outputHeight
                val regionRect = Rect()
                regionRect.left = xStart.toInt()
                regionRect.top = yStart.toInt()
                // Continuing the example, the region becomes 480,270 to 1440,810, the middle half
                // of the frame in each direction.
                regionRect.right = (outputWidth * xScale + xStart).toInt()
                regionRect.bottom = (outputHeight * xScale + yStart).toInt()
                // The region is checked against the full frame bounds held in srcRect before it is
                // sent.
                Utils.judgeRect(srcRect, regionRect)

                if (ezMediaPlayer!!.setDisplayRegion(
                        regionRect.left.toLong(),
                        regionRect.top.toLong(),
                        regionRect.right.toLong(),
                        regionRect.bottom.toLong()
                    )
                ) {
                    ezMediaPlayer!!.refreshPlay()
                }
            }
        }
                .executor(playExecutor)
    }
}
