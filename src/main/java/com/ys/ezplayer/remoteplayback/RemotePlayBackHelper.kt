package com.ys.ezplayer.remoteplayback

/**
 * The stages of a playback: STOP, PLAY (starting), PLAYING, PAUSE, then EXIT while stopping.
 */
object RemotePlayBackHelper {
    enum class PlayState {
        PLAY_STAGE,
        PLAYING_STAGE,
        PAUSE_STAGE,
        STOP_STAGE,
        EXIT_STAGE
    }
}
