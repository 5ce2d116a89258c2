package com.hikvision.hikconnect.axiom2.constant

/** Why a peripheral's upgrade failed, as the panel reports it. */
enum class DeviceUpgradeFailedReasonEnum(val reason: String) {
    signalNotStable("signalNotStable")
}
