// Stand-in for the router maker's SDK: the router commands' beans (plain holders).
package com.hikvision.router.network.net.bean.router

class RouterLogin {
    var username: String? = null
    var password: String? = null
}

/** is_none 1: no administrator password is set yet (the router is not activated). */
class RouterLoginAck {
    var is_none: Int = 0
}

class UpdatePwd {
    var old_pwd: String? = null
    var new_pwd: String? = null
}

/** Both bands' Wi-Fi; type is "2.4G" or "5G". */
class WiFiBasic {
    var wifi_detail: MutableList<WiFiDetail>? = null
    var double_band: Int = 0
}

class WiFiDetail {
    var type: String? = null
    var enable: Int = 0
    var ssid: String? = null
    var pwd: String? = null
    var hide_ssid: Int = 0
    var sec_mode: Int = 3
}

class EnergyLed {
    var status: Int = 0
}

/** The Wi-Fi off timer: minutes of the day, days as seven bits (Sunday the highest, then Monday..Saturday). */
class EnergyTimer {
    var status: Int = 0
    var start_time: Int = 0
    var end_time: Int = 0
    var day: Int = 0
}

class WiFiPower {
    var wifi_2g_power: String? = null
    var wifi_5g_power: String? = null
}

class HandQosGetParam {
    var opt: Int = 0
    var mac: String? = null
}

/** A terminal's speed limits in Mbps (null: none). */
class HandQosGetResult {
    var downlink: Float? = null
    var uplink: Float? = null
}
