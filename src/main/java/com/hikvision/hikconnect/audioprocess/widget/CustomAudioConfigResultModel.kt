package com.hikvision.hikconnect.audioprocess.widget

/** One channel's result of a push: errorCode 0 when it succeeded. */
class CustomAudioConfigResultModel(val channelName: String, val errorCode: Int) {
    val success: Boolean get() = errorCode == 0
}
