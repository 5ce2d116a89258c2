package com.hikvision.hikconnect.sdk.pre.http.bean.account

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Error 101069: the account already has its most terminals (phones) bound; they are listed,
 * oldest first.
 */
class TerminalBIndOverMaxResp : BaseRespV3() {
    var terminals: List<Terminal>? = null

    /** Allows unbinding one of the terminals without a session. */
    var token: String? = null

    class Terminal {
        var featureCode: String? = null
        var name: String? = null
    }
}
