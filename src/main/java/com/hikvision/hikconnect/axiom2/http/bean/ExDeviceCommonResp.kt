/*
 * Gson response whose ExDevice object holds the current heartbeat interval and packet-loss
 * threshold; either is null when absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ExDeviceCommonResp : BaseResponseStatusResp() {

    @SerializedName("ExDevice")
    var exDevice: ExDevice? = null

    class ExDevice {
        /**
         * 心跳间隔
         */
        var heartBeatInterval: Int? = null
        /**
         * 丢包率 阈值
         */
        var exCommPacketLoss: Int? = null
    }
}
