package com.hikvision.hikconnect.sdk.pre.http.bean.account

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Error 106002: a new terminal must be confirmed through the user's contact.
 */
class TerminalBindUserInfoResp : BaseRespV3() {
    var contact: String? = null
}
