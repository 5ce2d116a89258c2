package com.hikvision.hikconnect.liveplay.base.core

/** Status of one play window. */
enum class PlayStatus {
    IDLE, LOADING, PLAYING, STOPPED, FAILED, ENCRYPT
}
