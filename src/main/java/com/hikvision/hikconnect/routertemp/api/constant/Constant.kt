package com.hikvision.hikconnect.routertemp.api.constant

/**
 * The build's layout switches.
 */
object Constant {
    /** The tablet edition. */
    @JvmField
    var IS_PAD = false

    /** The home page's title bar shows only search and playback on the left. */
    @JvmField
    var COMPACT_HOME_TITLE = false

    /** The passenger flow pages are shown in landscape (a wall display). */
    @JvmField
    var isLandscape = false
}
