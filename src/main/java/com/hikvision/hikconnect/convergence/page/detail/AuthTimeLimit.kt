package com.hikvision.hikconnect.convergence.page.detail

/** How long an authorisation lasts: its hours (0: permanent) and the label the time limit dialog shows. */
enum class AuthTimeLimit(val hours: Int, val label: String) {
    ONE_HOUR(1, "1 h"),
    TWO_HOUR(2, "2 h"),
    FOUR_HOUR(4, "4 h"),
    EIGHT_HOUR(8, "8 h"),
    PERMANENT(0, "Permanent")
}
