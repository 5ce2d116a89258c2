/*
 * Maps the panel's press-protection value to a localised label.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import unnamed.R

/** A panic button's guard against accidental presses, with its text. */
enum class AccidentalPressProtectionEnum(val type: String, val resId: Int) {
    SHORT_PRESS("shortPress", R.string.ax2_press_short),
    LONG_PRESS("longPress", R.string.ax2_press_long);

    companion object {
        /**
         * A value with no match is shown as it was received, and null becomes an empty string. For
         * example, "longPress" gives the long-press text, while "x" stays "x".
         */
        @JvmStatic
        fun getTypeDesc(type: String?, context: Context): String =
            values().firstOrNull { it.type == type }?.let { context.getString(it.resId) } ?: (type ?: "")
    }
}
