package com.ys.ezplayer.log.sdk

import com.ys.ezplayer.log.PlayerEvent

/**
 * One stream link tried during a live view (the SDK's statistics fill it in).
 */
class AppLivePlaySubEvent : PlayerEvent("app_video_preview_sub")
