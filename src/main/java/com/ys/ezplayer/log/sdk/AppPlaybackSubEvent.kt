package com.ys.ezplayer.log.sdk

import com.ys.ezplayer.log.PlayerEvent

/**
 * One stream link tried during a playback (the SDK's statistics fill it in).
 */
class AppPlaybackSubEvent : PlayerEvent("app_video_playback_sub")
