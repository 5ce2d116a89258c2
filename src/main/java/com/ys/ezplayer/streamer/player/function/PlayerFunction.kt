/*
 * Adds the player's current media player, which may be null, to the streamer add-on base, plus an
 * empty hook subclasses override for a newly created media player.
 */
package com.ys.ezplayer.streamer.player.function

import com.ez.player.EZMediaPlayer
import com.ys.ezplayer.streamer.function.StreamerFunction
import com.ys.ezplayer.streamer.player.PlayerInternal

open class PlayerFunction internal constructor(private val player: PlayerInternal) : StreamerFunction(player) {

    val ezMediaPlayer: EZMediaPlayer?
        get() = player.getEzMediaPlayer()

    internal open fun onCreateMediaPlayer(ezMediaPlayer: EZMediaPlayer) {
    }
}
