package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.google.gson.annotations.SerializedName

/** A battery's state as the panel reports it. */
enum class BatteryStatusEnum {
    @SerializedName("normal") NORMAL,
    @SerializedName("lowPower") LOW_POWER,
    @SerializedName("fault") FAULT
}
