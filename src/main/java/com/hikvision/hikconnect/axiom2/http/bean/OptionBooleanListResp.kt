/*
 * Reads the JSON key @opt into a Boolean list; the class is open so subclasses can extend it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

open class OptionBooleanListResp {

    @SerializedName("@opt")
    var opt: List<Boolean>? = null
}
