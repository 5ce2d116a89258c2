/*
 * Gson-mapped parameters for one public subsystem, keyed PublicSubSys by the capitalized property
 * name. linkageCommon is a list of integers, and the status base class lets this type also serve
 * as a list element in PublicSubsystemInfoResp.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

/**
 * 描述：公共防区参数
 */
class PublicSubsystemInfoReq: BaseResponseStatusResp() {
    var PublicSubSys: PublicSubsystemInfo? = null

    class PublicSubsystemInfo{
        var id: Int? = null
        var enabled: Boolean? = null
        var linkageCommon: List<Int>? = null
    }
}
