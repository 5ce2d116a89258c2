package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** What an extension module allows (GET .../extensionModule/capabilities?format=json). */
class ExtensionModuleCapResp : BaseResponseStatusResp() {
    @SerializedName("ExtensionModuleCap")
    var cap: ExtensionModuleCap? = null

    class ExtensionModuleCap {
        var name: RangeResp? = null
        var linkageSubSystem: LinkageRange? = null
        @SerializedName("AUXPowerEnabled")
        var aUXPowerEnabled: OptionBooleanListResp? = null
        var extensionBatchDelete: Operation? = null
    }

    /** A range of subsystems (max: how many there are) that can be set (operationType). */
    class LinkageRange {
        @SerializedName("@max")
        var max: Int = 0
        var operationType: String? = null
    }

    class Operation {
        var operationType: String? = null
    }
}

/** The callers' name of the capability (the JSON's). */
val ExtensionModuleCapResp.ExtensionModuleCap: ExtensionModuleCapResp.ExtensionModuleCap?
    get() = cap
