package com.hikvision.hikconnect.gateway.box.http.api

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.http.request.AgencyBoxInfoParam
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceInfoParam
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

}
