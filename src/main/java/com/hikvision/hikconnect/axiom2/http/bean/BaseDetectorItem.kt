package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Fields every wireless detector of a zone carries; subclasses add their own and copy them.
 */
open class BaseDetectorItem {
    @SerializedName("LEDEnabled")
    var LEDEnabled: Boolean? = null

    @SerializedName("LEDLatchTime")
    var LEDLatchTime: Int? = null

    var findMeEnabled: Boolean? = null
    var heartBeatInterval: Int? = null
    var sensitivityLevel: String? = null
    var alwaysActiveEnabled: Boolean? = null

    /** Fills the base fields of [item] from this one. */
    fun copy(item: BaseDetectorItem) {
        item.LEDEnabled = LEDEnabled
        item.LEDLatchTime = LEDLatchTime
        item.findMeEnabled = findMeEnabled
        item.heartBeatInterval = heartBeatInterval
        item.sensitivityLevel = sensitivityLevel
        item.alwaysActiveEnabled = alwaysActiveEnabled
    }
}
