/*
 * Request that wraps one RegisterMode under the "RegisterMode" key: a mode, an external device
 * type, a keypad address and a single wireless receive address.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * 注册设备请求
 */
class RegisterModeReq {
    @SerializedName("RegisterMode")
    var registerMode: RegisterMode? = null

    class RegisterMode {
        //注册模式
        var mode: String? = null
        //外部设备类型
        var exDevType: String? = null
        //键盘地址
        var keypadAddress: Int? = null
        //无线接收地址
        var wirelessRecvAddress: Int? = null
    }
}
