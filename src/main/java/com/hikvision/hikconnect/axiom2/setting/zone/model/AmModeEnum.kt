/*
 * Maps the two AM mode strings onto entries that carry a string resource, so a raw mode value can
 * be turned into localized text.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import android.content.Context

import androidx.annotation.StringRes

import unnamed.AxiomStrings

enum class AmModeEnum(val mode: String, @StringRes val stringId: Int) {
    Arm("arm", AxiomStrings.ax2_detector_am_mode_arm),
    ArmOrDisarm("armOrDisarm", AxiomStrings.ax2_detector_am_mode_armordisarm);

    companion object {
        /**
         * Matches mode exactly and case-sensitively. A null context, a null mode or an unknown
         * value such as "disarm" yields an empty string instead of throwing.
         */
        fun getDisplayName(context: Context?, mode: String?): String {
            val item = values().firstOrNull { it.mode == mode }
            return if (context != null && item != null) context.getString(item.stringId) else ""
        }
    }
}
