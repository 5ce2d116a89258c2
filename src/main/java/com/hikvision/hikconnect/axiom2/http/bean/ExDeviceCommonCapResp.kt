/*
 * Gson response whose ExDeviceCap object gives ranges for the heartbeat interval and packet-loss
 * threshold, the limits for the values in ExDeviceCommonResp.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ExDeviceCommonCapResp : BaseResponseStatusResp() {

    @SerializedName("ExDeviceCap")
    var exDeviceCap: ExDeviceCap? = null


    class ExDeviceCap {
        /**
         * 心跳间隔
         */
        var heartBeatInterval: RangeResp? = null
        /**
         * 丢包率 阈值
         */
        var exCommPacketLoss: RangeResp? = null
    }
}
