package com.hikvision.hikconnect.sdk.restful

/**
 * The cloud client's state shared by every request: the signed-in user's session id (empty when
 * no one is signed in).
 */
class YSNetSDK private constructor() {

    @Volatile
    private var session: String = ""

    fun getSessionId(): String = session

    fun setSessionId(sessionId: String?) {
        session = sessionId ?: ""
    }

    companion object {
        private val instance = YSNetSDK()

        @JvmStatic
        fun getInstance(): YSNetSDK = instance
    }
}
