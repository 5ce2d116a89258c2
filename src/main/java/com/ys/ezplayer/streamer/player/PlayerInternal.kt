package com.ys.ezplayer.streamer.player

import com.ez.player.EZMediaPlayer
import com.ys.ezplayer.streamer.StreamerInternal

/** A player streamer as its functions see it. */
interface PlayerInternal : StreamerInternal {
    fun getEzMediaPlayer(): EZMediaPlayer?
}
