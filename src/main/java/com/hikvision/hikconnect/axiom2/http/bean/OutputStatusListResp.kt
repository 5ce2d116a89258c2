package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's outputs (relays) with their state (GET /ISAPI/SecurityCP/status/outputStatus?format=json). */
class OutputStatusListResp : BaseResponseStatusResp() {
    @SerializedName("OutputList")
    var outputList: List<Item>? = null

    class Item {
        @SerializedName("Output")
        var output: Output? = null
    }

    class Output {
        var id: Int = 0
        var name: String? = null
        /** open or close */
        var status: String? = null
    }
}
