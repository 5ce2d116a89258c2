package com.hikvision.hikconnect.sdk.cameralist

/**
 * The modes of the home page, each with the tag it is kept under: line (1), card (2) and the
 * single-device page (3).
 */
enum class HomeMode(val tag: Int) {
    LINE(1),
    CARD(2),
    DEVICE(3);

    companion object {
        /** The mode of the tag; card for a tag no mode has. */
        @JvmStatic
        fun getModeByTag(tag: Int): HomeMode = values().firstOrNull { it.tag == tag } ?: CARD
    }
}
