/*
 * Serializable holder for one Wi-Fi network's details, passed through an intent extra to the info
 * screen. Every field is nullable and starts as null, so readers must handle missing values.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import java.io.Serializable

class WifiNetInfo : Serializable {
    /**
     *  无线网络序号
     */
    var id: Int? = null
    /**
     * 网络名称
     */
    var ssid: String? = null
    /**
     * 网络模式
     */
    var networkMode: String? = null
    /**
     * 安全模式：
     * disable（无），WEP（开放或共享），WPA-personal（WPA或WPA2加密），WPA2-personal（WPA2加密）
     */
    var securityMode: String? = null
    /**
     * 信号强度
     */
    var signalStrength: Int? = null
    /**
     * 通道
     */
    var channel: String? = null

    /**
     * 是否已经连接
     */
    var connected: Boolean? = null
}
