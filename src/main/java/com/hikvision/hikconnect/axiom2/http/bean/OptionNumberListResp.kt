package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A JSON capability of number choices: {"@opt": [1, 2]}.
 */
class OptionNumberListResp {
    @SerializedName("@opt")
    var opt: MutableList<Int>? = null

    @SerializedName("@def")
    var def: Int? = null
}
