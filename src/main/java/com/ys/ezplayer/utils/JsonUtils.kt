package com.ys.ezplayer.utils

import com.google.gson.Gson
import org.json.JSONObject

/**
 * JSON helpers of the player's statistics.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(o: Any?): String = gson.toJson(o)

    /** The event's fields with the JSON record's fields added (the record wins on a clash). */
    @JvmStatic
    fun combineJson(event: Any, json: String?): String {
        val merged = JSONObject(gson.toJson(event))
        if (!json.isNullOrEmpty()) {
            try {
                val extra = JSONObject(json)
                extra.keys().forEach { merged.put(it, extra.get(it)) }
            } catch (e: Exception) {
                LogHelper.w("JsonUtils", e)
            }
        }
        return merged.toString()
    }
}
