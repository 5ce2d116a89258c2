package com.hikvision.hikconnect.utils

import com.google.gson.Gson

/**
 * JSON text to and from objects.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** The object read from json; null when json is null. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = gson.fromJson(json, cls)
}
