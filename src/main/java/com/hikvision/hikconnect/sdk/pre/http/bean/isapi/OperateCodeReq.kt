/*
 * Gson-mapped request that carries the module operate password as a String nested under the
 * Operate key.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName

/**
 * 描述：ISAPI 模块操作密码 请求对象
 */
class OperateCodeReq {
    @SerializedName("Operate")
    var operate: Operate? = null
    class Operate {
        var moduleOperateCode: String? = null
    }
}
