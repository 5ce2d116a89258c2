/*
 * Gson request body that wraps a single module operate code under the top-level key Operate.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class OperateCodeReq {

    @SerializedName("Operate")
    var operate: Operate? = null

    class Operate {
        var moduleOperateCode: String? = null
    }

}
