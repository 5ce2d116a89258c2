package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class CardReaderInfo : BaseResponseStatusResp(){
    /**
     * Current settings of one reader. buzzerEnabled is a Boolean here, while CardReaderCapResp
     * carries it as a String, so values cannot be copied across directly.
     */
    class CardReader{
        /**
         * 读卡器ID attr:r
         */
        var id: Int? = null

        /**
         * 读卡器序列号 attr:r
         */
        var seq: String? = null

        /**
         * 读卡器名称 attr:r
         */
        var name: String? = null

        /**
         * 是否关联设备 attr:r
         */
        var related: Boolean? = null

        /**
         * 操作模式: 关闭，仅检测卡类型，仅读外卡，访客卡探测 attr:r
         */
        var operationMode: String? = null

        /**
         * 电子定位测试间隔 attr:w
         */
        var checkTime: Int? = null

        /**
         * 连接的子系统，枚举值，0表示此类型的子系统不存在，如总线时，0表示没有总线 attr:r
         */
        var subSystem: List<Int>? = null

        /**
         * 读卡器成功后蜂鸣器声音: 0 - 关闭，1 - 打开
         */
        var buzzerEnabled:Boolean?=null

        /**
         * 读卡器成功后指示灯: 0 - 关闭，1 - 打开
         */
        var LEDEnabled:Boolean?=null

        /**
         * 支持联动的子系统列表
         */
        var supportLinkageSubSystemList: List<Int>? = null

        /**
         * 0 - 否，1 - 是
         */
        var faultIndicatorEnabled:Boolean?=null

        /**
         * 读卡器心跳间隔 attr:r
         */
        var heartBeatInterval:Int?=null

        /**
         * 当前读卡器状态：
         * offline - 离线
         * exception - 异常
         * normal - 正常
         */
        var status:String?=null
    }

    /**
     * Maps the "CardReader" key. Any field the device leaves out stays null, so callers must check
     * each one.
     */
    @SerializedName("CardReader")
    var cardReader: CardReader? = null
}
