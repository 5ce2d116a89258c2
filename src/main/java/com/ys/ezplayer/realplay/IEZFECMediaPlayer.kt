package com.ys.ezplayer.realplay

import com.ez.player.EZFECMediaPlayer
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer

/**
 * The fisheye-correcting player as the live player drives it.
 */
interface IEZFECMediaPlayer : IFECMediaPlayer {
    /** The SDK player that carries the stream; type 1 is live view. */
    fun setEZFECMediaPlayer(player: EZFECMediaPlayer?, type: Int)

    fun setAbort()
}
