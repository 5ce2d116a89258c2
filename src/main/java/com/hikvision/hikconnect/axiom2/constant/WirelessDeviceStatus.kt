package com.hikvision.hikconnect.axiom2.constant

/** An output's state as the panel writes it. */
enum class WirelessDeviceStatus(val status: String) {
    ON("on"),
    OFF("off")
}
