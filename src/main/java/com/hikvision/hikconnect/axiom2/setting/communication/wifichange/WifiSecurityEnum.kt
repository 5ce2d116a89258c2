/*
 * Maps the device's security-mode strings to enum values and their display string resources.
 * Lookups match the type text exactly, so case and spelling must agree.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.content.Context
import androidx.annotation.StringRes
import unnamed.AxiomStrings

/**
 * 安全模式：
 * disable（无），WEP（开放或共享），
 * WPA-personal（WPA或WPA2加密），
 * WPA2-personal（WPA2加密）
 */
enum class WifiSecurityEnum(val type: String, @StringRes val strId: Int) {
    Disable("disable", AxiomStrings.ax2_wifi_no_password),
    WEP("WEP", AxiomStrings.ax2_wifi_security_wep),
    WPAPersonal("WPA-personal", AxiomStrings.ax2_wifi_security_wpa),
    WPA2Personal("WPA2-personal", AxiomStrings.ax2_wifi_security_wpa2);

    companion object {
        @JvmStatic
        fun getType(type: String?): WifiSecurityEnum? {
            // A map is built on each call; a null or unknown type returns null.
            return values().associateBy { it.type }[type]
        }

        @JvmStatic
        fun getTypeDesc(context: Context?, type: String?): String {
            // A known type returns its string, or "" when context is null; an unknown type returns
            // the raw text, e.g. "WPA3" stays "WPA3"; a null type returns "".
            return values().associateBy { it.type }[type]?.let { context?.getString(it.strId) ?: "" } ?: type ?: ""
        }
    }
}
