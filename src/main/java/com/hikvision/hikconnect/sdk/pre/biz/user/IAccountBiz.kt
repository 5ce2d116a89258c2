package com.hikvision.hikconnect.sdk.pre.biz.user

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3

/**
 * The account's operations against the cloud. Each call blocks until the cloud answers and throws
 * YSNetSDKException with the cloud's error code when it refuses.
 */
interface IAccountBiz {
    /** Signs in and keeps the session and the user (UserManager); code is the telephone code. */
    @Throws(YSNetSDKException::class)
    fun login(code: String, userName: String, password: String, imageCode: String?): LoginRespV3

    @Throws(YSNetSDKException::class)
    fun guestLogin(): LoginRespV3

    @Throws(YSNetSDKException::class)
    fun getVercode(account: String, type: String, imageCode: String?): RequestCodeMtRespV3

    @Throws(YSNetSDKException::class)
    fun checkVercode(account: String, type: String, smsCode: String)

    @Throws(YSNetSDKException::class)
    fun register(account: String, password: String, smsCode: String)

    @Throws(YSNetSDKException::class)
    fun upgradeGuest(account: String, password: String, smsCode: String)

    /** Deletes the signed-in account and ends its session. */
    @Throws(YSNetSDKException::class)
    fun cancelAccount(smsCode: String)

    /** Unbinds a terminal; token came with error 101069 (too many terminals). */
    @Throws(YSNetSDKException::class)
    fun deleteTerminal(token: String, featureCode: String)

    /** Forgets the session and the stored user. */
    fun logout()
}
