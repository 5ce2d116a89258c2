package com.hikvision.hikconnect.utils

import com.google.gson.Gson

/**
 * JSON through Gson.
 */
object JsonUtils {

    private val gson = Gson()

    /** null for null or empty text. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = gson.fromJson(json, cls)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
