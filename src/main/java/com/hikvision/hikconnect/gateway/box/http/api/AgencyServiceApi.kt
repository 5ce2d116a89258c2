package com.hikvision.hikconnect.gateway.box.http.api

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.http.request.AgencyBoxInfoParam
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceInfoParam
import com.hikvision.hikconnect.gateway.box.http.request.AgencyIsapiParam
import com.hikvision.hikconnect.gateway.box.http.bean.setting.AgencyVersionBean
import retrofit2.http.GET
import retrofit2.http.Query
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import unnamed.ApiCall
import unnamed.SaasApi

interface AgencyServiceApi {
    /**
     * The device list is read with POST, and the query goes as a JSON body. The list comes back
     * wrapped in BaseSaasResponse.
     */
    @SaasApi
    @POST("/customer/proxy/customer/device/proxy/device/get")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getAgencyDeviceList(@Body entity: AgencyDeviceInfoParam): ApiCall<BaseSaasResponse<List<AgencyDeviceInfo>>>

    /**
     * The reply carries no data the caller reads, hence the Any payload.
     */
    @SaasApi
    @POST("/customer/proxy/customer/device/v1/device/hc/delete")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun deleteCloudHost(@Body entity: AgencyBoxInfoParam): ApiCall<BaseSaasResponse<Any>>

    /** A text of a device behind a box, by type (1: its version). */
    @SaasApi
    @GET("/customer/proxy/dar/v1/boxproxy/device/info")
    fun getAgencyDeviceName(@Query("deviceIndex") deviceIndex: String, @Query("boxSerial") boxSerial: String, @Query("type") type: Int): ApiCall<BaseSaasResponse<String>>

    /** A state of a device behind a box, by type (7: its stream encryption, isNew 0 when on). */
    @SaasApi
    @GET("/customer/proxy/dar/v1/boxproxy/device/version")
    fun getAgencyDeviceVersion(@Query("deviceIndex") deviceIndex: String, @Query("boxSerial") boxSerial: String, @Query("type") type: Int): ApiCall<BaseSaasResponse<AgencyVersionBean>>

    /** An ISAPI request the box passes on to a device behind it; data is the device's reply body. */
    @SaasApi
    @POST("/customer/proxy/dar/v1/boxproxy/isapi")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun transferIsapi(@Body entity: AgencyIsapiParam): ApiCall<BaseSaasResponse<String>>
}
