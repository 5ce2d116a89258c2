package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import unnamed.AxiomStrings

/**
 * A detector's sensitivity level as the panel writes it, with the text shown for it.
 */
enum class SensitivityLevelEnum(val key: String, val resId: Int) {
    LOW("low", AxiomStrings.ax2_sensitivity_low),
    MIDDLE("middle", AxiomStrings.ax2_sensitivity_middle),
    HIGH("high", AxiomStrings.ax2_sensitivity_high);

    companion object {
        /** The text of a level; an unknown level is shown as it came. */
        fun getTypeDesc(context: Context, key: String?): String {
            val level = values().firstOrNull { it.key == key } ?: return key ?: ""
            return context.getString(level.resId)
        }
    }
}
