package com.hikvision.hikconnect.share

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiCall

/** The device shares the account has received and not yet accepted, and accepting one. */
interface ReceivedShareApi {
    @GET("/v3/share/v1/devices/received")
    fun getReceivedShares(): ApiCall<ReceivedSharesResp>

    @POST("/v3/share/v1/devices/accept")
    fun acceptShare(@Query("deviceSerial") deviceSerial: String): ApiCall<BaseRespV3>
}

/** A share waiting for the account: who shares which device. */
class ReceivedShare {
    var sharer: String? = null
    var deviceSerial: String = ""
    var deviceName: String? = null
}

class ReceivedSharesResp : BaseRespV3() {
    var shares: List<ReceivedShare>? = null
}
