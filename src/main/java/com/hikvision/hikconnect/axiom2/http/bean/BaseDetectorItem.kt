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
    var antiMaskingEnabled: Boolean? = null

    /** The LED's setting as text, null when the detector names none. */
    fun getLEDStatus(context: android.content.Context): String? =
        LEDEnabled?.let { context.getString(if (it) unnamed.R.string.enabled else unnamed.R.string.ax2_hostdef_disable) }

    /** The anti-masking setting as text, null when the detector names none. */
    fun getAntiMaskingStatus(context: android.content.Context): String? =
        antiMaskingEnabled?.let { context.getString(if (it) unnamed.R.string.enabled else unnamed.R.string.ax2_hostdef_disable) }

    /** Fills the base fields of [item] from this one. */
    fun copy(item: BaseDetectorItem) {
        item.LEDEnabled = LEDEnabled
        item.LEDLatchTime = LEDLatchTime
        item.findMeEnabled = findMeEnabled
        item.heartBeatInterval = heartBeatInterval
        item.sensitivityLevel = sensitivityLevel
        item.alwaysActiveEnabled = alwaysActiveEnabled
        item.antiMaskingEnabled = antiMaskingEnabled
    }
}
