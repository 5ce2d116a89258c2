package com.hikvision.hikconnect.isapi.exception

import com.google.gson.JsonObject

/**
 * A failed ISAPI request. errorCode is the device's error code, the HTTP status of a refused
 * request (400, 401, 403, ...) or -1 when the reply could not be read.
 */
class BaseISAPIException(
    val errorMsg: String?,
    val errorCode: Int,
    val statusCode: Int = 0,
    val subStatusCode: String? = null,
    val detail: JsonObject? = null
) : Exception("ISAPI error $errorCode: ${errorMsg ?: ""}") {

    constructor(errorCode: Int) : this(null, errorCode)
}
