/*
 * Request body that wraps an ExtensionModuleResp under the JSON key ExtensionModule.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ExtensionModuleReq {

    @SerializedName("ExtensionModule")
    var extensionModuleResp: ExtensionModuleResp? = null
}
