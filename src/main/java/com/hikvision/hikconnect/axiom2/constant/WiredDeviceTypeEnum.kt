package com.hikvision.hikconnect.axiom2.constant

import unnamed.AxiomStrings

/** The wired devices a wired module can take: the panel's type name, its label, its place in lists. */
enum class WiredDeviceTypeEnum(val type: String, val textResId: Int, val sort: Int) {
    ZONE("zone", AxiomStrings.ax2_wired_zone, 1),
    RELAY("relay", AxiomStrings.ax2_wired_relay, 2),
    SIREN("siren", AxiomStrings.ax2_wired_siren, 3);

    companion object {
        fun fromType(type: String?): WiredDeviceTypeEnum? = values().firstOrNull { it.type == type }
    }
}
