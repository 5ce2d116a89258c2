package com.hikvision.hikconnect.sdk.pre.http.bean.user

/**
 * A verification code sent to the signed-in user's own contact (account deletion).
 */
class VerifyCodeRespV3 : GetVercodeResp() {

    /** What a verification code is asked for; the name goes to the cloud as the code's type. */
    enum class VercodeTypeEnum {
        USER_REGISTRATION,
        RETRIEVE_PASSWORD,
        GUEST_UPGRADE,
        ACCOUNT_CANCELLATION
    }
}
