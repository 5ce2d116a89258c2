/*
 * Maps the module-lock capability response. Its ranges and option lists bound the id, type,
 * status, try count and lock time settings.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ModuleLockCapResp : BaseResponseStatusResp() {

    @SerializedName("ModuleLockCap")
    var moduleLockCap :ModuleLockCap ?=null
    class ModuleLockCap {
        var id: RangeResp? = null

        var type: OptionListResp? = null

        var status: OptionListResp? = null

        var maxTryTimes: RangeResp? = null

        var lockedTime: RangeResp? = null

        /**
         * 是否支持一直锁定移动模块
         */
        var isSupportAlwaysLocked: Boolean? = null
    }
}
