package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A JSON capability of string choices: {"@opt": ["a", "b"], "@def": "a"}.
 */
class OptionListResp {
    @SerializedName("@opt")
    var opt: List<String>? = null

    @SerializedName("@def")
    var def: String? = null
}
