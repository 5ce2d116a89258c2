/*
 * Holds the forwarding modules already assigned and those still available, grouped per repeater
 * and module type.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class RepeaterManualForwardResp : BaseResponseStatusResp() {


    var AlreadyForwardModuleList: List<ManualForward>? = null
    var SupportForwardModuleList: List<ManualForward>? = null

    class ManualForward {
        var moduleType: String? = null
        var repeaterID: Int? = null

        /**
         * The reply's key is "List", so the annotation maps it onto this lowercase property.
         */
        @SerializedName("List")
        var list: List<ModuleItem>? = null
    }

    class ModuleItem {
        var moduleID: Int? = null
        var moduleType: String? = null
        var moduleModel: String? = null
        var moduleName: String? = null
        var moduleProtocolType: String? = null
    }


}
