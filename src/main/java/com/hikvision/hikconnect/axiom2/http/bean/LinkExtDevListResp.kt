package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's external devices that areas can be linked to: kind, id, name, linked areas. */
class LinkExtDevListResp : BaseResponseStatusResp() {
    @SerializedName("ExDevList")
    var exDevList: List<Item>? = null

    class Item {
        var type: String? = null
        var id: Int = 0
        var name: String? = null
        var subSysId: List<Int>? = null
    }
}
