/*
 * Gson-mapped reply that lists public subsystem parameters under the List key. Each element reuses
 * PublicSubsystemInfoReq and its PublicSubSys wrapper.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

/**
 * 描述：公共防区参数
 */
class PublicSubsystemInfoResp:BaseResponseStatusResp() {
    @SerializedName("List")
    var list: MutableList<PublicSubsystemInfoReq>? = null
}
