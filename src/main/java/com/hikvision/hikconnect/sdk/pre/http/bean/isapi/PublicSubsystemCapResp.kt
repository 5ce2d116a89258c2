/*
 * Gson-mapped capability reply for public subsystems. It gives the allowed ids, subsystem numbers,
 * linkage ranges, enable flag and method options.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

/**
 * 描述：公共防区能力
 */
class PublicSubsystemCapResp: BaseResponseStatusResp()  {
    @SerializedName("PublicSubSysCap")
    var publicSubSysC: PublicSubsystemCap? = null
    /**
     * This field has no SerializedName, so Gson fills it only from a publicSubSys key. Replies
     * that use PublicSubSysCap fill publicSubSysC instead.
     */
    var publicSubSys: PublicSubsystemCap? = null

    class PublicSubsystemCap{
        var id: OptionNumberListResp? = null
        var subSystemNo: RangeResp? = null
        var enabled: Boolean? = null
        var linkageCommon: RangeResp? = null
        var method: OptionListResp? = null
    }
}
