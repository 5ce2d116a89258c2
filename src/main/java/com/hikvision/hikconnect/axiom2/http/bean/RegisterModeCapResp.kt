/*
 * Gson-mapped registration-mode capability response. The payload sits under the "RegisterModeCap"
 * key and lists the allowed modes, the external device types, and address options for the keypad
 * and for each wireless receiver kind.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * 注册模式能力集
 */
class RegisterModeCapResp : BaseResponseStatusResp() {

    @SerializedName("RegisterModeCap")
    var registerModeCap: RegisterModeCap? = null

    /**
     * Every field is nullable and stays null when the device leaves it out, so callers must check
     * each one before reading its options.
     */
    class RegisterModeCap {
        //注册模式
        var mode: OptionListResp? = null
        //外部设备类型
        var exDevType: OptionListResp? = null
        //键盘地址
        var keypadAddress: OptionNumberListResp? = null
        //无线键盘接收地址
        var wirelessKeypadRecvAddress: OptionNumberListResp? = null
        //无线遥控器接收地址
        var wirelessRemoteCtrlRecvAddress: OptionNumberListResp? = null
        //无线输出口接收地址
        var wirelessOutputRecvAddress: OptionNumberListResp? = null
        //无线中继器接收地址
        var wirelessRepeaterRecvAddress: OptionNumberListResp? = null
        //无线警号接收地址
        var wirelessSirenRecvAddress: OptionNumberListResp? = null
        //探测器接收地址
        var detetorRecvAddress: OptionNumberListResp? = null
    }
}
