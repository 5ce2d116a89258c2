package com.hikvision.hikconnect.liveplay

/** Tells pages which window's player they follow. */
object PlayerInfoController {
    interface Listener {
        fun onPlayerInfoChanged(current: PlayerInfo?, previous: PlayerInfo?)
    }
}
