/*
 * Declares one Retrofit call that asks the server to email an Excel export of a chosen log type,
 * described by an ExportExcelReq.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.sdk.pre.http.bean.other.ExportExcelReq

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import unnamed.ApiCall
import unnamed.ProxyRequest

interface ExcelExportApi {
    /**
     * encoded = true inserts logsType into the path unescaped, so it must already be URL-safe.
     */
    @ProxyRequest
    @POST("/customer/proxy/customer/excel/email/send/v1/{type}/logs")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun exportExcelByEmail(
            @Path("type",encoded = true) logsType: String,
            @Body request: ExportExcelReq
    ): ApiCall<BaseRespSaaS>
}
