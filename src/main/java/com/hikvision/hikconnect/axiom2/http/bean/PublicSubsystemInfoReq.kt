/*
 * Request body that sends one PublicSubsystemInfo under the "PublicSubSys" key, with an enable
 * flag, an id and linked zone numbers.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PublicSubsystemInfoReq :BaseResponseStatusResp(){
    class PublicSubsystemInfo{
        //公共区域联动
        var enabled :Boolean? = null
        var id : Int? = null
        //防区联动
        var linkageCommon : List<Int>? = null
    }

    @SerializedName("PublicSubSys")
    var publicSubSys:PublicSubsystemInfo? = null
}
