package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The cloud's answer to a sign-in: the new session and the signed-in user.
 */
class LoginRespV3 : BaseRespV3() {
    var loginSession: LoginSession? = null
    var loginUser: LoginUser? = null

    class LoginSession {
        var sessionId: String? = null
        var rfSessionId: String? = null
    }

    class LoginUser {
        var userId: String? = null
        var username: String? = null
        var nickName: String? = null
        var email: String? = null
        var phone: String? = null
        var guest: Boolean = false
    }
}
