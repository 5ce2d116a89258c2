/*
 * Declares the Retrofit calls for intercom calling on a device: reading call info and status,
 * sending a call command, remotely unlocking a channel, and reporting a call status. Four methods
 * put the device serial into the devconfig v1 URL path and return TransmissionRespV3.
 * updateCallStatus instead posts a form.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.device.TransmissionRespV3

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.ApiCall

/**
 * callOperation and unlock use PUT with values only in the path and query, so Retrofit sends an
 * empty body. In updateCallStatus, a null callId leaves callingId out of the form entirely.
 */
interface VideoIntercomApi {

    /**
     * 获取设备呼叫信息
     */
    @GET("/v3/devconfig/v1/call/{deviceSerial}/infos")
    fun getCallInfos(@Path("deviceSerial") deviceSerial: String) : ApiCall<TransmissionRespV3>

    /**
     * 获取设备最新呼叫状态
     */
    @GET("/v3/devconfig/v1/call/{deviceSerial}/status")
    fun getCallStatus(@Path("deviceSerial") deviceSerial: String) : ApiCall<TransmissionRespV3>

    /**
     * 呼叫操作
     */
    @PUT("/v3/devconfig/v1/call/{deviceSerial}/operation")
    fun callOperation(@Path("deviceSerial") deviceSerial: String, @Query("cmdId") cmdId: Int, @Query("handler") handler: String): ApiCall<TransmissionRespV3>

    /**
     * 远程开锁
     */
    @PUT("/v3/devconfig/v1/call/{deviceSerial}/{channelNo}/remote/unlock")
    fun unlock(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int, @Query("srcId") srcId: Int, @Query("lockId") lockId: Int, @Query("userType") userType: Int): ApiCall<TransmissionRespV3>


    /**
     * 更新呼叫状态
     */
    @FormUrlEncoded
    @POST("/v3/calling/updateCallingStatus")
    fun updateCallStatus(@Field("callingId") callId: String?, @Field("callStatus") callStatus: Int): ApiCall<BaseRespV3>

}
