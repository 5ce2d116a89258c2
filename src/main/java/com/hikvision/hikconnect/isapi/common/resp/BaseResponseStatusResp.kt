package com.hikvision.hikconnect.isapi.common.resp

import com.google.gson.JsonObject
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The status part of a JSON ISAPI reply. statusCode 1 is success and is what a reply without a
 * status reads as; any other code comes with the device's error code and message.
 */
open class BaseResponseStatusResp : ProguardFree {
    var statusCode: Int = 1
    var subStatusCode: String? = null
    var errorCode: Int = 0
    var errorMsg: String? = null
    var AttachInfo: JsonObject? = null
    var AdditionalErr: JsonObject? = null
}
