package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The answer to a request for an SMS or e-mail verification code: where it was sent.
 */
open class GetVercodeResp : BaseRespV3() {
    var contact: Contact? = null

    /** type is "PHONE" or "EMAIL"; fuzzyContact the masked address, e.g. "ab***@mail.example". */
    class Contact {
        var type: String? = null
        var fuzzyContact: String? = null
    }
}
