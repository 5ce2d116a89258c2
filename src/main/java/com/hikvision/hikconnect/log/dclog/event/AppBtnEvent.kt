package com.hikvision.hikconnect.log.dclog.event

import com.google.gson.annotations.SerializedName

/**
 * A tap on a button or option, by its key, with an optional value.
 */
class AppBtnEvent @JvmOverloads constructor(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String? = null
) : HCEvent("app_btn")
