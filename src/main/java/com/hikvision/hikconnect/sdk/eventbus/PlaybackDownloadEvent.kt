package com.hikvision.hikconnect.sdk.eventbus

/** A step of a playback download: the player's message (125 done, error codes), its sub code, the camera. */
class PlaybackDownloadEvent @JvmOverloads constructor(
    val what: Int,
    val arg1: Int,
    val deviceSerial: String? = null,
    val channelNo: Int = -1
) {
    var isFinished = false
}
