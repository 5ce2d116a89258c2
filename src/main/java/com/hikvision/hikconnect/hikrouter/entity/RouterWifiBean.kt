/*
 * Holds per-band Wi-Fi settings for a router, with each 2.4G field matched by a 5.8G one. The
 * two-argument constructor builds a dual-band setup in which both bands share one SSID and
 * password.
 */
package com.hikvision.hikconnect.hikrouter.entity

class RouterWifiBean {
    // 是否支持双频
    var hasDoubleband = true
    // 是否支持五G
    var isSupport5G = true

    // 各频段是否启用
    var enable24 = false
    var enable58 = false
    var doubleBand = false // 双频合一
    // 2.4G SSID
    var ssid24 = ""

    //--- 5.8G的设置
    var ssid58 = ""
    // 是否隐藏ssid
    var hideSsid24 = false
    var hideSsid58 = false
    // 2.4G WiFi密码
    var psw24 = ""

    //--- 5.8G的设置
    var psw58 = ""
    /**
     * Both bands start at security mode 3, and neither constructor changes it.
     */
    var secMode24 = 3
    var secMode58 = 3

    constructor()

    constructor(ssid: String, psw: String) {
        // Turns both bands on and sets doubleBand; the two support flags keep their defaults of
        // true.
        enable24 = true
        enable58 = true
        doubleBand = true

        this.ssid24 = ssid
        this.ssid58 = ssid

        this.hideSsid24 = false
        this.hideSsid58 = false

        this.psw24 = psw
        this.psw58 = psw
    }

    override fun toString(): String {
        return "RouterWifiBean(hasDoubleband=$hasDoubleband, isSupport5G=$isSupport5G, enable24=$enable24, enable58=$enable58, doubleBand=$doubleBand, ssid24='$ssid24', ssid58='$ssid58', hideSsid24=$hideSsid24, hideSsid58=$hideSsid58, psw24='$psw24', psw58='$psw58', secMode24=$secMode24, secMode58=$secMode58)"
    }
}
