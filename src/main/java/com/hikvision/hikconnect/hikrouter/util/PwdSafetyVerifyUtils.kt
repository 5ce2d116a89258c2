package com.hikvision.hikconnect.hikrouter.util

/** The levels of a router password's strength. */
object PwdSafetyVerifyUtils {
    enum class PASSWORD_LEVEL { PW_ERR, PW_RISK, PW_ADMIN, PW_WEAK, PW_MID, PW_STRONG }
}
