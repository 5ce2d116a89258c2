package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The status part of a JSON ISAPI reply of the panel. statusCode 1 (or absent) is success.
 */
open class BaseResponseStatusResp : IsapiData {
    var statusCode: Int? = null
    var statusString: String? = null
    var subStatusCode: String? = null
    var errorCode: Int? = null
    var errorMsg: String? = null
}
