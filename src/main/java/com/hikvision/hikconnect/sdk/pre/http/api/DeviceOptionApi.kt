/*
 * Declares Retrofit endpoints for per-device options: a sharing check, line binding status and
 * revocation, a per-device line alarm switch, message do-not-disturb for a list of devices,
 * per-channel push do-not-disturb, and alarm light brightness. Several features pair a read and a
 * write that differ only by HTTP verb. For example,
 * /v3/alarms/{deviceSerial}/{channelNo}/nodisturb is read with GET and changed with PUT, and
 * /v3/unifiedmsg/notify/nodisturb is read by query and written by form POST, both passing all
 * serials in one devices string.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.DeviceNoDisturbResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.GetDisturbStateResponse
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.LineBindStatusResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.LineSwitchStatusResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiCall

interface DeviceOptionApi {
    @GET("/v3/share/check/{deviceSerial}")
    fun checkDeviceIsSharing(@Path("deviceSerial") deviceSerial: String?): ApiCall<BaseRespV3?>?
    @GET("/v3/line/v1/status")
    fun getLineBindStatus(): ApiCall<LineBindStatusResp?>?
    @GET("/v3/line/v1/alarm/{deviceSerial}/switch")
    fun getLineSwitchStatus(@Path("deviceSerial") deviceSerial: String?): ApiCall<LineSwitchStatusResp?>?
    @GET("/v3/unifiedmsg/notify/nodisturb")
    fun getMessageNoDisturb(@Query("devices") deviceSerials: String?, @Query("type") type: Int): ApiCall<DeviceNoDisturbResp?>?
    @GET("/v3/alarms/{deviceSerial}/{channelNo}/nodisturb")

    fun getPushMessageDisturbStatus(
        @Path("deviceSerial") deviceSerial: String?, @Path(
            "channelNo"
        ) channelNo: Int, @Query("channelType") channelType: Int, @Query("alarmType") alarmType: Int
    ): ApiCall<GetDisturbStateResponse?>?

    @FormUrlEncoded
    @POST("/v3/alarms/device/alarmLight/{deviceSerial}/{channelNo}")
    fun setAlarmLightBrightness(
        @Path("deviceSerial") deviceSerial: String?,
        @Path("channelNo") channelNo: Int,
        @Field("luminance") luminance: Int
    ): ApiCall<BaseRespV3?>?

    @PUT("/v3/line/v1/alarm/{deviceSerial}/{operation}")
    fun setLineSwitchStatus(
        @Path("deviceSerial") deviceSerial: String?,
        @Path("operation") operation: Int
    ): ApiCall<BaseRespV3?>?

    @FormUrlEncoded
    @POST("/v3/unifiedmsg/notify/nodisturb")
    fun setMessageNoDisturb(
        @Field("devices") deviceSerials: String?,
        @Field("type") type: Int,
        @Field("enableNoDisturb") enableNoDisturb: Boolean
    ): ApiCall<BaseRespV3?>?

    @PUT("/v3/alarms/{deviceSerial}/{channelNo}/nodisturb")
    fun setPushMessageDisturbEnable(
        @Path(
            "deviceSerial"
        ) deviceSerialPath: String?, @Path("channelNo") channelNoPath: Int, @Query("enable") enable: Int
    ): ApiCall<BaseRespV3?>?
    @PUT("/v3/line/v1/revoke")
    fun unbindLine(): ApiCall<BaseRespV3?>?
}
