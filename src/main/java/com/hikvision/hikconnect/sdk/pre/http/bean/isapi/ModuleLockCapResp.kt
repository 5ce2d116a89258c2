/*
 * Gson-mapped capability reply for extension-module locking, nested under the ModuleLockCap key.
 * It holds the allowed ids, types, statuses, retry counts and lock times for ModuleLockResp
 * values.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName

/**
 * 描述：ISAPI扩展模块锁定能力资源数据对象
 */
class ModuleLockCapResp {
    @SerializedName("ModuleLockCap")
    var moduleLockCap: ModuleLockCap? = null
    class ModuleLockCap {
        var id: RangeResp? = null
        var type: OptionListResp? = null
        var status: OptionListResp? = null
        var maxTryTimes: RangeResp? = null
        var lockedTime: RangeResp? = null
        var isSupportAlwaysLocked: Boolean? = null
    }
}
