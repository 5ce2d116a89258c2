package com.hikvision.hikconnect.sdk.restful

import unnamed.UserManager

/**
 * The cloud client's state shared by every request: the signed-in user's session id (empty when
 * no one is signed in), kept by UserManager.
 */
class YSNetSDK private constructor() {

    fun getSessionId(): String = UserManager.sessionId

    fun setSessionId(sessionId: String?) {
        UserManager.sessionId = sessionId ?: ""
    }

    companion object {
        private val instance = YSNetSDK()

        @JvmStatic
        fun getInstance(): YSNetSDK = instance
    }
}
