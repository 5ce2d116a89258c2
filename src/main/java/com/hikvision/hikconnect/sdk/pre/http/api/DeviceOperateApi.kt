/*
 * Declares Retrofit endpoints for account-level device operations: adding, searching and deleting
 * devices, adding to the whitelist, checking and performing transfers to another account,
 * encryption state, mandate logs, and hiddns settings for owned or shared devices. Add and search
 * each come in a v2 and a v3 path, and add also has an overload that takes extra headers as a map.
 * The interface holds no state. Apart from the one JSON-body POST and the two form-encoded PUTs,
 * every request carries its data only in query, path or header values.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.device.CloudDeviceEnableCloseEncryptReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.CloudDeviceEnableCloseEncryptResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.operate.SearchDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.DeviceTransableResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.DeviceTransferResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.remotelog.DeviceRemoteLogResp
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiCall
import unnamed.ProxyRequest

interface DeviceOperateApi {

    @POST("v3/userdevices/v2/devices/whitelist")
    fun addAllowList(
        @Query("deviceSerial") deviceSerial: String?,
        @Header("featureCode") featureCode: String?
    ): ApiCall<BaseRespV3?>?


    @POST("v3/userdevices/v2/devices")
    fun addDevice(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("validateCode") validateCode: String?
    ): ApiCall<BaseRespV3?>?


    @POST("v3/userdevices/v2/devices")
    fun addDevice(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("validateCode") validateCode: String?,
        @HeaderMap headers: Map<String?, String?>?
    ): ApiCall<BaseRespV3?>?


    @POST("v3/userdevices/v3/devices")
    fun addDeviceV3(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("validateCode") validateCode: String?
    ): ApiCall<BaseRespV3?>?


    @POST("v3/userdevices/v3/devices")
    fun addDeviceV3(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("validateCode") validateCode: String?,
        @HeaderMap headers: Map<String?, String?>?
    ): ApiCall<BaseRespV3?>?


    @GET("/v3/userdevices/v1/{deviceSerial}/trans")
    fun checkTransferable(
        @Path(value = "deviceSerial") deviceSerial: String?,
        @Query("account") account: String?,
        @Query("checkShare") checkShare: Boolean = true
    ): ApiCall<DeviceTransableResp?>


    /**
     * The path v3/userdevices/v2/devices serves add with POST, search with GET and delete with
     * DELETE. Only the HTTP verb picks the action, so changing a verb annotation changes which
     * operation runs.
     */
    @DELETE("v3/userdevices/v2/devices")
    fun deleteDevice(
        @Query("deviceSerial") deviceSerial: String?,
        @Header("featureCode") featureCode: String?
    ): ApiCall<BaseRespV3?>?


    @Headers(
        value = ["Content-Type: application/json", "Accept: application/json"]
    )
    @ProxyRequest
    @POST("/customer/proxy/dar/v1/nvr/cloudstorage/state")
    fun getCloudDeviceEnableCloseEncrypt(
        @Body deviceSerialList: CloudDeviceEnableCloseEncryptReq?
    ): ApiCall<CloudDeviceEnableCloseEncryptResp?>?


    @GET("/v3/clientconfig/mandateLog/info")
    fun getMandateLogInfo(@Query("serial") deviceSerial: String?): ApiCall<DeviceRemoteLogResp?>?


    @GET("/v3/clientconfig/mandateLog/invalid")
    fun invalidMandateLog(@Query("serial") deviceSerial: String?): ApiCall<BaseRespV3?>?


    @GET("/v3/clientconfig/mandateLog/save")
    fun saveMandateLog(@Query("serial") deviceSerial: String?, @Query("time") time: Int): ApiCall<BaseRespV3?>?


    @GET("v3/userdevices/v2/devices")
    fun searchDeviceInfo(
        @Query("deviceSerial") deviceSerial: String?,
        @Header("featureCode") featureCode: String?,
        @Header("ssid") ssid: String?
    ): ApiCall<SearchDeviceResp?>?


    @GET("v3/userdevices/v3/devices")
    fun searchDeviceInfoV3(
        @Query("deviceSerial") deviceSerial: String?,
        @Header("featureCode") featureCode: String?
    ): ApiCall<SearchDeviceResp?>?


    @FormUrlEncoded
    @PUT("/v3/userdevices/v1/hiddns")
    fun setDeviceHiddns(
        @Field("deviceSerial") deviceSerial: String?,
        @Field("deviceDomain") deviceDomain: String?,
        @Field("upnpMappingMode") upnpMappingMode: Int,
        @Field("cmdPort") cmdPort: Int,
        @Field("httpPort") httpPort: Int
    ): ApiCall<BaseRespV3?>?


    @FormUrlEncoded
    @PUT("/v3/share/device/hiddns")
    fun setShareDeviceHiddns(
        @Field("deviceSerial") deviceSerial: String?,
        @Field("deviceDomain") deviceDomain: String?
    ): ApiCall<BaseRespV3?>?


    @PUT("/v3/userdevices/v1/{deviceSerial}/trans")
    fun transferDevice(
        @Path(value = "deviceSerial") deviceSerial: String?,
        @Query("validateCode") validateCode: String?,
        @Query("account") account: String?,
        @Query("transShare") transShare: Boolean
    ): ApiCall<DeviceTransferResp?>


    /**
     * A PUT with no body that sends all its data as query parameters; isEncrypt goes out as the
     * decimal text of the Int.
     */
    @PUT("/v3/devices/encryptedInfo/risk")
    fun updateDeviceEncryptV3(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("isEncrypt") isEncrypt: Int,
        @Query("validateCode") validateCode: String?
    ): ApiCall<BaseRespV3?>?


}
