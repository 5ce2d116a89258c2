/*
 * Gson adapter for String fields that accepts any JSON value rather than only strings. read
 * returns null for JSON null and "true" or "false" for booleans. Arrays and objects come back as
 * compact JSON text, and strings and numbers come back as their token text. Nested values are
 * rebuilt as a JsonElement tree by the recursive readJsonElement and then serialized with
 * toString. write sends the string, or null, straight to the writer.
 */
package com.hikvision.hikconnect.network.core.converter.gson

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

class HCTypeAdapters {

    companion object {
        /**
         * JvmField exposes the adapter as a plain static field of HCTypeAdapters for Java callers.
         */
        @JvmField
        val stringTypeAdapter = object : TypeAdapter<String>() {

            // Each branch peeks before it consumes anything, so exactly one value is read and the
            // reader ends just after it.
            override fun read(`in`: JsonReader): String? {
                // Tokens that match no branch fall through to nextString, which returns a number
                // as its literal text, e.g. 42 becomes "42".
                when {
                    `in`.peek() == JsonToken.NULL -> {
                        `in`.nextNull()
                        return null
                    }
                    // Example: a JSON true in a String field becomes the text true.
                    `in`.peek() == JsonToken.BOOLEAN -> return `in`.nextBoolean().toString()
                    `in`.peek() == JsonToken.BEGIN_ARRAY -> {
                        val jsonArray = JsonArray()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            val jsonElement = readJsonElement(`in`)
                            jsonArray.add(jsonElement)
                        }
                        `in`.endArray()
                        // Example: [1,"a",null] becomes the string [1,"a",null], and numbers keep
                        // their original digits.
                        return jsonArray.toString()
                    }
                    `in`.peek() == JsonToken.BEGIN_OBJECT -> {
                        val jsonObject = JsonObject()
                        `in`.beginObject()
                        while (`in`.hasNext()) {
                            val key = `in`.nextName()
                            val value = readJsonElement(`in`)
                            jsonObject.add(key, value)
                        }
                        `in`.endObject()
                        return jsonObject.toString()
                    }
                    else -> return `in`.nextString()
                }
            }

            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: String?) {
                // Writes a JSON string, or JSON null when the value is null; text produced from an
                // array or object is written back as a quoted string, not as structure.
                out.value(value)
            }

            @Throws(IOException::class)
            fun readJsonElement(`in`: JsonReader): JsonElement {
                // Any other token, such as a name or an end marker, throws
                // IllegalArgumentException.
                when {
                    `in`.peek() == JsonToken.NULL -> {
                        `in`.nextNull()
                        return JsonNull.INSTANCE
                    }
                    `in`.peek() == JsonToken.BOOLEAN -> return JsonPrimitive(`in`.nextBoolean())
                    `in`.peek() == JsonToken.BEGIN_ARRAY -> {
                        val jsonArray = JsonArray()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            val jsonElement = readJsonElement(`in`)
                            jsonArray.add(jsonElement)
                        }
                        `in`.endArray()
                        return jsonArray
                    }
                    `in`.peek() == JsonToken.BEGIN_OBJECT -> {
                        val jsonObject = JsonObject()
                        `in`.beginObject()
                        while (`in`.hasNext()) {
                            val key = `in`.nextName()
                            val value = readJsonElement(`in`)
                            jsonObject.add(key, value)
                        }
                        `in`.endObject()
                        return jsonObject
                    }
                    `in`.peek() == JsonToken.STRING -> return JsonPrimitive(`in`.nextString())
                    // LazilyParsedNumber keeps the number's text, so 1.50 is still written as 1.50
                    // when the tree is serialized and does not pass through a double.
                    `in`.peek() == JsonToken.NUMBER -> return JsonPrimitive(
                        LazilyParsedNumber(
                            `in`.nextString()
                        )
                    )
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }


}
