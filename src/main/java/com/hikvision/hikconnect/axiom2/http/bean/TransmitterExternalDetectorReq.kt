/*
 * Request body pairing an id with a list of wired input items, which Gson serializes under
 * "ParamCfgList".
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * 有线报警输入请求
 */
class TransmitterExternalDetectorReq {
    var id: Int? = null

    /**
     * 防区设置
     */
    @SerializedName("ParamCfgList")
    var paramCfgList: List<TransmitterExternalDetectorItem>? = null
}
