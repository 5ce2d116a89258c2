/*
 * Pairs four sensitivity strings with string resources and turns a raw value into display text, in
 * the same way as the AM mode enum.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import android.content.Context

import androidx.annotation.StringRes

import unnamed.AxiomStrings

enum class AmSensitivityEnum(val mode: String, @StringRes val stringId: Int) {
    Low("low", AxiomStrings.detection_sensitity_low),
    Medium("medium", AxiomStrings.detection_sensitity_middle),
    Normal("normal", AxiomStrings.normal),
    High("high", AxiomStrings.detection_sensitity_high);

    companion object {
        /**
         * The first exact match wins. "Normal" and "normal" differ, so only lowercase values
         * resolve, and any miss or a null context gives "".
         */
        fun getDisplayName(context: Context?, mode: String?): String {
            val item = values().firstOrNull { it.mode == mode }
            return if (context != null && item != null) context.getString(item.stringId) else ""
        }
    }
}
