package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.sdk.pre.http.bean.user.UserInfoByTempResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {

    /**
     * The account behind a temporary user id, asked with the caller's session and client facts.
     */
    @FormUrlEncoded
    @POST("/v3/users/tempUserId/info")
    fun getUserInfoByTempId(
        @Field("sessionId") sessionId: String,
        @Field("appId") appId: String,
        @Field("clientVersion") clientVersion: String,
        @Field("systemVersion") systemVersion: String,
        @Field("clientType") clientType: String,
        @Field("channel") umengChannel: String,
        @Field("tempId") tempId: String
    ): Observable<UserInfoByTempResp>
}
