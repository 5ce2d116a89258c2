/*
 * Declares one Retrofit endpoint that form-posts a device serial, a channel number and an integer
 * enable flag to the sendAlarm path, returning a nullable ApiCall of BaseResp.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.ApiCall

interface ActiveDefense {

    @FormUrlEncoded
    @POST("/api/device/sendAlarm")
    fun toggleActiveDefines(@Field(value = "deviceSerialNo") deviceSerialNo: String?, @Field(value = "channelNo") channelNo: Int, @Field(value = "enable") enable: Int): ApiCall<BaseResp?>?
}
