/*
 * Gson model of a zone with its id, name and result text; id defaults to 0.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class Zone {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("result")
    var result: String? = null

    @SerializedName("name")
    var name: String? = null
}
