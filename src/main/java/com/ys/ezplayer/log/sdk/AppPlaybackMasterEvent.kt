package com.ys.ezplayer.log.sdk

import com.google.gson.annotations.SerializedName
import com.ys.ezplayer.log.PlayerEvent

/**
 * The statistics of one playback: the camera, the playback mode and how long it ran.
 */
class AppPlaybackMasterEvent : PlayerEvent("app_video_playback_master"), Cloneable {
    @SerializedName("sn") var sn: String? = null
    @SerializedName("cn") var cn = 0
    @SerializedName("dnt") var dnt = 0
    /** The playback mode (timeline, list, message, cloud...). */
    @SerializedName("pbp") var pbp = 0
    @SerializedName("st") var startTime = 0L
    @SerializedName("et") var stopTime = 0L

    fun setStartTime() { startTime = System.currentTimeMillis() }

    fun setStopTime() { stopTime = System.currentTimeMillis() }

    public override fun clone(): AppPlaybackMasterEvent = super.clone() as AppPlaybackMasterEvent
}
