/*
 * Declares the Retrofit calls that change a device behind a box through the SaaS proxy: renaming
 * the device or its channels, deleting it, and switching its stream encryption. Each call returns
 * an ApiCall wrapping a BaseSaasResponse with an Any payload, so callers act only on success or
 * failure. The rename calls put the device id in the path and send a JSON body. The encryption
 * call sends every value as a query parameter.
 */
package com.hikvision.hikconnect.gateway.box.http.api

import com.hikvision.hikconnect.gateway.box.http.request.AgencyChannelSetNameParam
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceInfoParam
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceSetNameParam
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import retrofit2.http.Query
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import unnamed.ApiCall
import unnamed.SaasApi

interface AgencyDeviceSettingServiceApi {

    /** 设置近场相机的设备名称 */
    @SaasApi
    @POST("/customer/proxy/dar/v1/boxproxy/device/{id}/name")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun setAgencyDeviceName(@Body entity: AgencyDeviceSetNameParam, @Path("id") id: String): ApiCall<BaseSaasResponse<Any>>

    /** 修改近场相机的通道名称 */
    @SaasApi
    @POST("/customer/proxy/dar/v1/boxproxy/device/{id}/channelname")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun setAgencyChannelName(@Body entity: AgencyChannelSetNameParam, @Path("id") id: String): ApiCall<BaseSaasResponse<Any>>

    /** 删除相机 */
    @SaasApi
    @POST("/customer/proxy/deviceaccess/v1/boxproxy/device/delete")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun deleteAgencyDevice(@Body entity: AgencyDeviceInfoParam): ApiCall<BaseSaasResponse<Any>>

    /** 设置近场设备的码流加密 */
    @SaasApi
    @POST("/customer/proxy/dar/v1/boxproxy/device/encrypt")
    fun setDeviceEnable(@Query("boxSerial") boxSerial: String, @Query("deviceIndex") deviceIndex: String, @Query("enable") enable: Boolean): ApiCall<BaseSaasResponse<Any>>
}
