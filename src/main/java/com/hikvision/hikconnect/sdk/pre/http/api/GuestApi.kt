package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.sdk.pre.model.qrcode.TempUserInfoResp
import io.reactivex.Observable
import retrofit2.http.GET

interface GuestApi {

    /**
     * A temporary id of the signed-in user (the session goes as a header), for a QR code.
     */
    @get:GET("/v3/users/tempUserId")
    val tempUserId: Observable<TempUserInfoResp>
}
