package com.hikvision.hikconnect.sdk.pre.biz.user

import com.hikvision.hikconnect.sdk.pre.http.bean.user.UserInfoByTempResp
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRDeviceShare
import io.reactivex.Observable

/**
 * The user's temporary id, which a QR code shares instead of the account, and the look-up of the
 * account behind such an id.
 */
interface IUserInfoBiz {
    fun getTempUserId(): Observable<QRDeviceShare>

    fun getUserInfoById(tempId: String): Observable<UserInfoByTempResp>
}
