package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's zones with their status (GET /ISAPI/SecurityCP/status/zones?format=json). */
class ZoneStatusListResp : BaseResponseStatusResp() {
    @SerializedName("ZoneList")
    var zoneList: List<Item>? = null

    class Item {
        @SerializedName("Zone")
        var zone: ZoneStatusInfo? = null
    }
}
