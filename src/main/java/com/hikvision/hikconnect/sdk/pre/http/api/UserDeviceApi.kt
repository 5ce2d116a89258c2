package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.ApiCall

/** The cloud's ISAPI relay for a bound device, answered in the cloud's own envelope. */
interface UserDeviceApi {
    /** apiData is "METHOD path\r\nbody"; the device's reply body comes back as data. */
    @FormUrlEncoded
    @POST("/v3/userdevices/v1/isapi")
    fun isapi(@Field("deviceSerial") deviceSerial: String?, @Field("cmdId") cmdId: String,
              @Field("apiData") apiData: String): ApiCall<IsapiResp>

    class IsapiResp : BaseRespV3() {
        var data: String? = null
    }
}
