/*
 * Holds the SDK fisheye player and the surface under one lock and hands the surface to the player
 * whenever either is set, so the two calls may come in either order. After setAbort the player is
 * dropped and nothing is bound until a new player is set.
 */
package com.ys.ezplayer.realplay

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import com.ez.player.EZFECMediaPlayer

/**
 * Draws the live player's fisheye stream corrected on its own surface.
 */
class FECMediaPlayer : IEZFECMediaPlayer {
    private var player: EZFECMediaPlayer? = null
    private var surface: Any? = null
    private var aborted = false

    @Synchronized
    override fun setEZFECMediaPlayer(player: EZFECMediaPlayer?, type: Int) {
        this.player = player
        // Setting a player clears an earlier abort.
        aborted = false
        bind()
    }

    @Synchronized
    override fun setPlaySurface(surface: Any?) {
        this.surface = surface
        bind()
    }

    @Synchronized
    override fun setAbort() {
        aborted = true
        player = null
    }

    private fun bind() {
        val p = player ?: return
        if (aborted) return
        when (val s = surface) {
            is SurfaceTexture -> p.setDisplayEx(s)
            is SurfaceHolder -> p.setDisplay(s)
            else -> p.setDisplay(null)
        }
    }
}
