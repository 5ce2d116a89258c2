package com.hikvision.hikconnect.playui.base.component.noisecancelling

/**
 * The noise-cancelling levels of the live sound: the player's level and the text the picker shows.
 */
enum class NoiseCancellingLevel(val level: Int, val text: String) {
    ONE(1, "1"),
    TWO(2, "2"),
    THREE(3, "3")
}
