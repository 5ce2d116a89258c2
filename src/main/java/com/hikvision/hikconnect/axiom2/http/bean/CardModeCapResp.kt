/*
 * Holds a Gson-parsed card mode capability reply, in which the top-level "CardMode" object fills
 * cardMode.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class CardModeCapResp : BaseResponseStatusResp() {

    class CardMode {
        //实际模式: 0-"不支持",1刷卡或指纹，3仅刷卡，4仅输入密码，8刷卡和密码，9刷卡或密码，11刷卡或指纹或密码，12卡签到状态锁定，13签到, attr:r
        var mode: OptionListResp? = null
        //无线接收地址（新的键盘地址） attr:r
        var wirelessRecvAddress: OptionNumberListResp? = null
        //键盘地址(原有的) attr:r
        var keypadAddress: OptionNumberListResp? = null

    }
    /**
     * Gson needs this name because the JSON key starts with a capital letter.
     */
    @SerializedName("CardMode")
    var cardMode: CardMode? = null

}
