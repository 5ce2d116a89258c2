package com.hikvision.hikconnect.sdk.util

/**
 * Checks of what the user types.
 */
object ValidateUtil {

    /** A password mixes at least two kinds of characters: letters, digits, other signs; no spaces. */
    @JvmStatic
    fun isValidPassword(password: String): Boolean {
        if (password.any { it.isWhitespace() }) return false
        val kinds = listOf<(Char) -> Boolean>({ it.isLetter() }, { it.isDigit() }, { !it.isLetterOrDigit() })
        return kinds.count { kind -> password.any(kind) } >= 2
    }
}
