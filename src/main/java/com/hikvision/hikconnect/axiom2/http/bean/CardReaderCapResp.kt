package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class CardReaderCapResp : BaseResponseStatusResp() {
    /**
     * Each field lists the values the reader accepts. related and buzzerEnabled arrive as plain
     * strings rather than option lists.
     */
    class CardReaderCap {
        //读卡器ID attr:r
        var id: RangeResp? = null
        //读卡器序列号attr:r
        var seq:RangeResp? = null
        //读卡器名称attr:r
        var name: RangeResp? = null
        //是否关联设备attr:r
        var related: String? = null
        //操作模式: 关闭，仅检测卡类型，仅读外卡，访客卡探测, attr:r
        var operationMode: OptionListResp? = null
        //电子定位测试间隔attr:r
        var checkTime: RangeResp? = null
        //连接的子系统，枚举值，0表示此类型的子系统不存在，如总线时，0表示没有总线attr:r
        var subSystem: RangeResp? = null
        //子系统编号，0表示此类型的子系统不存在，如总线时，0表示没有总线attr:r
        var subSystemNo: RangeResp? = null
        //读卡器响应方式: 0 - 关闭，1 - 蜂鸣提示，2 - LED提示attr:r
        var buzzerEnabled: String? = null
        //指示灯：0 - 关闭，1 - 打开attr:r
        var LEDEnabled: OptionBooleanListResp? = null
        //是否支持FindMe
        var isSupportFindMe
                : Boolean? = null
        //故障指示灯  0 - 关闭，1 - 打开attr:r
        var faultIndicatorEnabled: OptionBooleanListResp? = null
        //读卡器心跳间隔 attr:r
        var heartBeatInterval: OptionNumberListResp? = null
        //是否支持信号测试命令，0 - 否，1 - 是
        var isSupportSignalTest: Boolean? = null
    }
    /**
     * The JSON key is "CardReaderCap"; if it is missing, cardReaderCap stays null.
     */
    @SerializedName("CardReaderCap")
    var cardReaderCap: CardReaderCap? = null
}
