/*
 * Declares one Retrofit GET, with no parameters, that returns a GeetestResp call.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.sdk.pre.http.bean.other.GeetestResp

import retrofit2.http.GET

import unnamed.ApiCall

interface OtherApi {

    /**
     * 获取极验参数
     */
    @GET("/v3/clients/v1/gt")
    fun geetest(): ApiCall<GeetestResp>
}
