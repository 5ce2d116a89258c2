/*
 * Gson-mapped lock parameters for extension modules. The List key holds items, and each item wraps
 * one ModuleLock.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * 描述：ISAPI扩展模块锁定参数资源数据对象
 */
class ModuleLockResp {

    @SerializedName("List")
    var list: ArrayList<ModuleLockItem>? = null

    class ModuleLockItem {
        /**
         * No SerializedName is set, so the capitalized property name is the JSON key Gson matches.
         */
        var ModuleLock: ModuleLock? = null
    }

    class ModuleLock:Serializable{
        // 模块编号
        var id:Int = 0
        // 模块类型
        var type:String? = null
        // 模块锁定状态
        var status:String? = null
        // 一次锁定的最大可试次
        var maxTryTimes:Int? = null
        // 锁定时间
        var lockedTime:Int? = null

        /**
         * Builds a field-by-field duplicate, so a caller can edit the copy without changing the
         * original. The two String fields share references with the original.
         */
        fun copy():ModuleLock{
            var new = ModuleLock()
            new.id = id
            new.type = type
            new.status = status
            new.maxTryTimes = maxTryTimes
            new.lockedTime = lockedTime
            return new
        }
    }
}
