package com.hikvision.hikconnect.axiom2.constant

import unnamed.R

/** A panic button's work mode as the panel names it, with its text. */
enum class PanicButtonModeEnum(val type: String, val nameResId: Int) {
    Alarm("alarm", R.string.ax2_panic_mode_alarm),
    AutoControl("autoControl", R.string.ax2_panic_mode_auto_control)
}
