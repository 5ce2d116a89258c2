package com.hikvision.hikconnect.axiom2.constant

import unnamed.AxiomDrawables

/** The bars a Wi-Fi network's signal shows, weakest first. */
enum class WifiSignalNewLevel(val resId: Int) {
    LEVEL_1(AxiomDrawables.ax2_wifi_signal_1),
    LEVEL_2(AxiomDrawables.ax2_wifi_signal_2),
    LEVEL_3(AxiomDrawables.ax2_wifi_signal_3),
    LEVEL_4(AxiomDrawables.ax2_wifi_signal_4)
}
