/*
 * Holds one selectable address with its selection flag and a cached display name. The type field
 * tags it as a keypad or a wireless receiver. It is Serializable so it can travel between
 * components.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import android.content.Context
import java.io.Serializable
import unnamed.AxiomStrings

/**
 * 无线接收器信息
 */
class WirelessRecvInfo : Serializable {
    companion object {
        //无线接收器类型
        const val TYPE_WIRELESS_RECV: Int = 1
        //键盘类型
        const val TYPE_KEY_PAD: Int = 2
        private val serialVersionUID: Long = 232586634250740873L
    }

    /**
     * Null unless the entry is a keypad.
     */
    val keypadAddress: Int?
        get() = if (type != TYPE_KEY_PAD) null else address

    val wirelessReceiverAddress: Int?
        get() = if (type != TYPE_WIRELESS_RECV) null else address

    /**
     * 地址
     */
    var address: Int? = null

    /**
     * 是否选中
     */
    var checked: Boolean? = null

    //数据类型
    var type: Int? = null

    var name: String? = null

    /**
     * Builds the label once and caches it in name, so later changes to type or address don't alter
     * it. Any type other than keypad, null included, gets the receiver label; for example, address
     * 3 yields that string followed by " 3".
     */
    fun getName(context: Context): String {
        if (name == null) name =
                if (type != TYPE_KEY_PAD) context.getString(AxiomStrings.axiom_WirelessRecv) + " " + address else context.getString(
                    AxiomStrings.axiom_keypad_format,
                    address.toString()
                )
        return name!!
    }
}
