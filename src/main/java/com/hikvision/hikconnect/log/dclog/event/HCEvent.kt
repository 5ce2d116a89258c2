package com.hikvision.hikconnect.log.dclog.event

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * An analytics record: the event's name with the base facts every record carries.
 */
open class HCEvent(@SerializedName("systemName") val systemName: String) {
    @SerializedName("ts")
    var timestamp: Long = System.currentTimeMillis()

    @SerializedName("os")
    var os: String = "android"

    @SerializedName("osVersion")
    var osVersion: String = Build.VERSION.RELEASE ?: ""

    @SerializedName("model")
    var model: String = Build.MODEL ?: ""
}
