package com.hikvision.hikconnect.axiom2.constant

/** A peripheral's online upgrade state as the panel reports it. */
enum class DeviceUpgradeStatusEnum(val status: String) {
    allowance("allowUpgrade"),
    upgrading("upgrading"),
    failed("failed"),
    latest("latest")
}
