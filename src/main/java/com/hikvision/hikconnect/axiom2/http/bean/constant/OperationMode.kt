/*
 * Pairs each operation-mode string the panel uses with a name string and a tip string, and looks a
 * mode up by that raw string.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.AxiomStrings

enum class OperationMode(val value: String, val resId: Int, val introduce: Int) {
    ANNOTATION_MODE("standard", AxiomStrings.ax2_standard, AxiomStrings.ax2_standard_tip),
    SIMPLE_MODE("simple", AxiomStrings.ax2_simple, AxiomStrings.ax2_simple_tip);

    companion object {
        /**
         * Linear scan with exact, case-sensitive matching; a null or unknown string returns null,
         * not a default mode.
         */
        fun getValue(value: String?): OperationMode? {
            for (enum in OperationMode.values()) {
                if (enum.value == value)
                    return enum
            }
            return null
        }
    }
}
