package com.hikvision.hikconnect.sdk.pre.http.bean.user

/**
 * A verification code sent after an image captcha: where it went and the token of the request.
 */
class RequestCodeMtRespV3 : GetVercodeResp() {
    var smsToken: String? = null
}
