/*
 * Gson-mapped capability response for public subsystem linkage; the nested class gives the allowed
 * options and ranges for the enabled flag, id, zone linkage, method and subsystem number.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PublicSubsystemCapResp :BaseResponseStatusResp(){

    @SerializedName("PublicSubSysCap")
    var publicSubSysC: PublicSubsystemCap? = null
    var publicSubSys: PublicSubsystemCap?  = null

    class PublicSubsystemCap{
        //公共区域联动
        var enabled :Boolean? = null
        var id : OptionNumberListResp? = null
        //防区联动
        var linkageCommon : RangeResp? = null
        //联动方式
        var method : OptionListResp? = null
        //公共区域对应的子系统编号
        var subSystemNo : RangeResp? = null
    }
}
