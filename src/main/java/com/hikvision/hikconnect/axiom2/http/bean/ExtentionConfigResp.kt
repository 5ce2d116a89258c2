/*
 * Maps a JSON body whose "List" array wraps each module in its own "ExtensionModule" object.
 * Reaching a module therefore means list[i].extensionModule, and either level may be null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ExtentionConfigResp : BaseResponseStatusResp() {
    @SerializedName("List")
    var list: List<ExtentionListItem>? = null

    class ExtentionListItem {
        @SerializedName("ExtensionModule")
        var extensionModule: ExtentionModule? = null
    }

    class ExtentionModule {
        var address: Int? = null
        var checkTime: Int? = null
        var detailType: String? = null
        /**
         * Defaults to 0 when absent, unlike the other nullable fields.
         */
        var id: Int = 0
        var linkageAddress: Int? = null
        var model: String? = null
        var name: String? = null
        var related: Boolean? = null
        var seq: String? = null
        var type: String? = null
        var version: String? = null
    }
}
