package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.sdk.pre.http.bean.user.UserInfoByTempResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaListResp
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import unnamed.ApiCall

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

    /** Signs in; imageCode is the captcha once the cloud asks for one (101141). */
    @FormUrlEncoded
    @POST("/v3/users/login/v2")
    fun login(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("featureCode") featureCode: String,
        @Field("imageCode") imageCode: String?
    ): ApiCall<LoginRespV3>

    /** Signs in as a guest of this terminal. */
    @FormUrlEncoded
    @POST("/v3/users/guest/login")
    fun guestLogin(@Field("featureCode") featureCode: String): ApiCall<LoginRespV3>

    /** The image captcha (PNG) for the account; each call makes a new one. */
    @GET("/v3/captcha")
    fun getCaptcha(@Query("account") account: String): ApiCall<ResponseBody>

    /** Sends a verification code of the type (VercodeTypeEnum name) to the account's phone or e-mail. */
    @FormUrlEncoded
    @POST("/v3/users/vercode")
    fun getVercode(
        @Field("account") account: String,
        @Field("type") type: String,
        @Field("imageCode") imageCode: String?
    ): ApiCall<RequestCodeMtRespV3>

    @FormUrlEncoded
    @POST("/v3/users/vercode/check")
    fun checkVercode(
        @Field("account") account: String,
        @Field("type") type: String,
        @Field("smsCode") smsCode: String
    ): ApiCall<BaseRespV3>

    @FormUrlEncoded
    @POST("/v3/users/regist")
    fun register(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String,
        @Field("areaId") areaId: Int
    ): ApiCall<BaseRespV3>

    /** Makes the signed-in guest a user with this account and password. */
    @FormUrlEncoded
    @POST("/v3/users/guest/upgrade")
    fun upgradeGuest(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String
    ): ApiCall<BaseRespV3>

    @FormUrlEncoded
    @PUT("/v3/users/nickname")
    fun modifyNickName(@Field("nickName") nickName: String): ApiCall<BaseRespV3>

    /** Deletes the signed-in account; smsCode was sent to its own contact. */
    @FormUrlEncoded
    @POST("/v3/users/cancel")
    fun cancelAccount(@Field("smsCode") smsCode: String): ApiCall<BaseRespV3>

    /** Unbinds a terminal from an account that has its most; token came with error 101069. */
    @FormUrlEncoded
    @POST("/v3/users/terminals/delete")
    fun deleteTerminal(@Field("token") token: String, @Field("featureCode") featureCode: String): ApiCall<BaseRespV3>

    @POST("/v3/users/policy/agree")
    fun agreePolicy(): ApiCall<BaseRespV3>

    /** Agrees to moving the signed-in account's data to its area's server. */
    @POST("/v3/users/trans")
    fun trans(): ApiCall<BaseRespV3>

    /** Moves the account to the region's server; token proves the account (its password). */
    @FormUrlEncoded
    @POST("/v3/users/migration")
    fun migrate(
        @Field("account") account: String,
        @Field("region") region: String,
        @Field("token") token: String
    ): ApiCall<BaseRespV3>

    @GET("/v3/areas")
    fun getAreaList(): ApiCall<AreaListResp>

    /** The server domain of the area. */
    @FormUrlEncoded
    @POST("/v3/areas/domain")
    fun getDomain(@Field("areaId") areaId: Int): ApiCall<AreaListResp>
}
