package com.ys.ezplayer.debug

/**
 * Testers' switches of the player: playTypeDisable turns off, by index, 0 private stream, 1
 * direct, 2 reverse direct, 3 P2P, 4 P2P v3 (v2 used), 5 the P2P v3 capability checks.
 */
object DebugSettings {
    @JvmField
    val playTypeDisable = BooleanArray(6)
}
