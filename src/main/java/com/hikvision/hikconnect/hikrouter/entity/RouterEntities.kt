package com.hikvision.hikconnect.hikrouter.entity

import com.hikvision.hikconnect.hikrouter.page.detail.AbsBaseTerminalBean

/** The terminals online on the router. */
class TerminalList {
    var hostListInfo: List<AbsBaseTerminalBean> = emptyList()
}

/** One WAN port: its link state (0 up) and rates in Kbps. */
class WanInfo {
    var id = 0
    var status = 0
    var downlinkRate = 0f
    var uPlinkRate = 0f
}

class FirmwareVerInfo {
    var currentVersion: String? = null
    var latestVersion: String? = null
}

class GuestNetworkCfg {
    var enable = false
    var ssid: String? = null
    var password: String? = null
}

class LedLightCfg {
    var enable = false
}

class SecurityCheck {
    var weakAdminPassword = false
    var weakWifiPassword = false
}

class UpgradeStatus {
    var status = 0
    var progress = 0
}

class WifiQuality {
    var channel24 = 0
    var channel58 = 0
    var interference = 0
}

/** The Wi-Fi off timer as the pages show it: times "HH:mm", week eight '0'/'1' flags (first: every day, then Monday..Sunday). */
class WifiTimeSwitchCfg {
    var SwitchWeekPlanCfg = WeekPlan()

    class WeekPlan {
        var enable = false
        var beginTime = "00:00"
        var endTime = "00:00"
        var week = "00000000"
    }
}
