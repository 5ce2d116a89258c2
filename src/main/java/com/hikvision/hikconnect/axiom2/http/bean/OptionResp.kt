package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A JSON capability whose choices come as one comma-separated string: {"@opt": "a,b"}.
 */
class OptionResp {
    @SerializedName("@opt")
    var opt: String? = null

    @SerializedName("@def")
    var def: String? = null
}
