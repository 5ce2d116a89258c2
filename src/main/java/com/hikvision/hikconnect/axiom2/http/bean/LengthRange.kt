package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The length limits of a text the panel keeps: {"@min": 0, "@max": 128}. */
class LengthRange {
    @SerializedName("@min")
    var min: Int = 0

    @SerializedName("@max")
    var max: Int = 0
}
