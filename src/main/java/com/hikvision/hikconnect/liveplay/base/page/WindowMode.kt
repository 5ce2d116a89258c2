package com.hikvision.hikconnect.liveplay.base.page

/**
 * Window modes of the live page: how many windows a page shows, in rows and columns, and the
 * height-to-width ratio of one window in portrait.
 */
enum class WindowMode(val windowCount: Int, val row: Int, val column: Int, val ratio: Float) {
    ONE(1, 1, 1, 0.75f),
    FOUR(4, 2, 2, 0.75f),
    NINE(9, 3, 3, 0.75f),
    TWELVE(12, 4, 3, 0.75f),
    SIXTEEN(16, 4, 4, 0.75f)
}
