/*
 * Request body carrying an operType and a List array where each element wraps one module's type
 * and id.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class UnlockModuleReq() {
    var operType: String? = null
    @SerializedName("List")
    var list: ArrayList<ModuleInfoItem>? = null

    class ModuleInfoItem {
        var ModuleInfo: ModuleInfo? = null
    }

    class ModuleInfo {
        var type: String? = null
        var id: Int? = 0
    }
}
