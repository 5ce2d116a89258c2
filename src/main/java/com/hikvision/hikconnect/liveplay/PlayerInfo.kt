package com.hikvision.hikconnect.liveplay

/** The player's info of a window is its state. */
typealias PlayerInfo = LivePlayState
