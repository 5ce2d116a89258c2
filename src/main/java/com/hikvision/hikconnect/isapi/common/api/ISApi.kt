package com.hikvision.hikconnect.isapi.common.api

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The cloud's ISAPI pass-through: the request text ("METHOD path\r\nbody") goes to the device,
 * and the answer is the device's raw HTTP reply (status line, headers, body).
 */
interface ISApi {

    @POST("/v3/devconfig/v1/isapi/{deviceSerial}")
    fun transfer(@Path("deviceSerial") deviceSerial: String, @Body request: RequestBody): Observable<ResponseBody>
}
