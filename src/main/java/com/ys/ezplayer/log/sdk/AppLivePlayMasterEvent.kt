package com.ys.ezplayer.log.sdk

import com.google.gson.annotations.SerializedName
import com.ys.ezplayer.log.PlayerEvent

/**
 * The statistics of one live view: the camera, how the user asked for it, how long it took and how
 * it ended.
 */
class AppLivePlayMasterEvent : PlayerEvent("app_video_preview_master"), Cloneable {
    @SerializedName("sn") var sn: String? = null
    @SerializedName("cn") var cn = 0
    @SerializedName("dnt") var dnt = 0
    @SerializedName("vl") var videoLevel = 0
    @SerializedName("pm") var pm = 0
    @SerializedName("pw") var pw = 0
    /** 1 when a verify code was typed for this play. */
    @SerializedName("vc") var vc = 0
    @SerializedName("ns") var netStatus = 0
    /** 1 when the user ended the play, 0 when it failed. */
    @SerializedName("ue") var userExit = 1
    @SerializedName("ust") var userStartTime = 0L
    @SerializedName("st") var startTime = 0L
    @SerializedName("et") var stopTime = 0L

    fun setUserStartTime() { userStartTime = System.currentTimeMillis() }

    fun setStartTime() { startTime = System.currentTimeMillis() }

    fun setStopTime() { stopTime = System.currentTimeMillis() }

    public override fun clone(): AppLivePlayMasterEvent = super.clone() as AppLivePlayMasterEvent
}
