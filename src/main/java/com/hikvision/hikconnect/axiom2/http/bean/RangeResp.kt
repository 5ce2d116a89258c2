package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A JSON capability range: {"min": 1, "max": 32}.
 */
class RangeResp {
    @SerializedName("@min")
    var min: Int? = null

    @SerializedName("@max")
    var max: Int? = null
}
