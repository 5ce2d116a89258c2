package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.gateway.box.http.bean.setting.AgencyStorageHDDBean
import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.GET
import retrofit2.http.Path
import unnamed.ApiCall

/** The cloud's calls on a device behind a gateway box. */
interface DeviceApi {

    /** The disks of the device deviceIndex behind the box boxSerial. */
    @GET("/v3/devconfig/v1/box/{boxSerial}/devices/{deviceIndex}/hdd")
    fun getBoxHDDList(@Path("deviceIndex") deviceIndex: String, @Path("boxSerial") boxSerial: String): ApiCall<BoxHddResp>

    class BoxHddResp : BaseRespV3() {
        var data: AgencyStorageHDDBean = AgencyStorageHDDBean()
    }
}
