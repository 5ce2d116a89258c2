/*
 * Declares the Retrofit endpoints for cloud video storage: listing, filtering and deleting
 * recorded clips per device channel, face and label lookups, days that have video, activity
 * activation, box channel lists and per-channel or account-wide service switches. Every method
 * returns a nullable ApiCall typed with a nullable response bean, so callers must handle both null
 * levels. Requests use three encodings: query parameters on the GET and DELETE calls, form fields
 * on the @FormUrlEncoded POSTs, and a serialized @Body on the detail, delete and box-channel
 * POSTs. The interface holds no state; callers obtain an implementation from a Retrofit instance.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudBoxChannelReq
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudBoxChannelResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudServiceSwitch
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.DeleteCloudFileResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.HasVideoDaysResp
import com.hikvision.hikconnect.sdk.pre.model.cloud.CloudChannelInfo
import com.hikvision.hikconnect.sdk.restful.bean.req.CloudDetailBean
import com.hikvision.hikconnect.sdk.restful.bean.resp.CloudVideoUpdateDetailListResp
import com.hikvision.hikconnect.sdk.restful.model.cloudmgr.CloudActivateResp
import com.hikvision.hikconnect.sdk.restful.model.cloudmgr.CloudFilterRuleResp
import com.hikvision.hikconnect.sdk.restful.model.cloudmgr.CloudVideoActListResp
import com.hikvision.hikconnect.sdk.restful.model.cloudmgr.CloudVideoFaceResp
import com.hikvision.hikconnect.sdk.restful.model.cloudmgr.CloudVideoLabelResp
import com.hikvision.hikconnect.sdk.restful.model.cloudmgr.CloudVideoUpdateListResp
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiCall
import unnamed.ProxyRequest

interface CloudApiEx {

    /**
     * Removes every cloud file of one channel using DELETE with query parameters only, unlike
     * deleteCloudFile below, which POSTs a CloudDetailBean body; both return DeleteCloudFileResp.
     * Because channelNo is an Int it is always sent, while a null deviceSerial is left out of the
     * query.
     */
    @DELETE("v3/clouds/videos/deleteAll")
    fun deleteAllCloudFile(@Query("deviceSerial") deviceSerial: String?, @Query("channelNo") channelNo: Int): ApiCall<DeleteCloudFileResp?>?


    @POST("v3/clouds/videos/delete")
    fun deleteCloudFile(@Body cloudDetailBean: CloudDetailBean?): ApiCall<DeleteCloudFileResp?>?


    @FormUrlEncoded
    @POST("/api/cloud/v2/cloudDevices/getAll")
    fun getAllCloudDeviceInfo(@Field("enable") enable: String?): ApiCall<CloudDeviceListResp?>?


    @GET("/api/cloud/cloudDevice/get")
    fun getChannelCloudStateInfo(
        @Query("serial") serial: String?,
        @Query("channelNo") channelNo: String?
    ): ApiCall<CloudChannelInfo?>?


    @FormUrlEncoded
    @POST("/v3/clouds/activity/activate")
    fun getCloudActivityActivate(
        @Field("deviceSerial") deviceSerial: String?,
        @Field("channelNo") channelNo: Int,
        @Field("activityId") activityId: Int,
        @Field("rnVersions") rnVersions: String?
    ): ApiCall<CloudActivateResp?>?


    @Headers(
        value = ["Content-Type: application/json", "Accept: application/json"]
    )
    @ProxyRequest
    @POST("/customer/proxy/dar/v1/box/channellist")
    fun getCloudBoxChannelInfo(@Body boxSerialList: CloudBoxChannelReq?): ApiCall<CloudBoxChannelResp?>?


    @FormUrlEncoded
    @POST("api/cloud/deviceInfo")
    fun getCloudDeviceInfo(
        @Field("deviceSerial") deviceSerial: String?,
        @Field("channelNo") channelNo: Int,
        @Field("isRNVersion") isRNVersion: Boolean
    ): ApiCall<CloudChannelInfo?>?


    @GET("v3/faceservice/detectRecord")
    fun getCloudFaceInfo(
        @Query("devId") devId: String?,
        @Query("channelNo") channelNo: Int,
        @Query("querydate") querydate: String?
    ): ApiCall<CloudVideoFaceResp?>?


    @GET("v3/clouds/videos/alarm")
    fun getCloudFileList(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int,
        @Query(
            "beginTime"
        ) startTime: String?,
        @Query("endTime") endTime: String?
    ): ApiCall<CloudVideoUpdateDetailListResp?>?


    @GET("v3/clouds/videos/labelInfo")
    fun getCloudLabelInfo(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int,
        @Query(
            "videoType"
        ) videoType: Int,
        @Query("searchDay") searchDay: String?
    ): ApiCall<CloudVideoLabelResp?>?


    @GET("v3/clouds/videos/labelVideos")
    fun getCloudLabelVideoList(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int,
        @Query("videoType") videoType: Int,
        @Query("searchDay") searchDate: String?
    ): ApiCall<CloudVideoActListResp?>?


    @POST("v3/clouds/videoDetails")
    fun getCloudVideoDetailList(@Body cloudDetailBean: CloudDetailBean?): ApiCall<CloudVideoUpdateDetailListResp?>?


    @GET("v3/clouds/videos/list")
    fun getCloudVideoList(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int,
        @Query(
            "limit"
        ) limit: Int,
        @Query("videoType") videoType: Int
    ): ApiCall<CloudVideoActListResp?>?


    @GET("v3/clouds/videosIncrPerDay")
    fun getCloudVideoUpdateList(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int,
        @Query(
            "videoType"
        ) videoType: Int,
        @Query("searchDate") searchDate: String?,
        @Query("fileDetailCount") fileDetailCount: Int,
        @Query("maxStartTime") maxStartTime: String?,
        @Query("delListHash") delListHash: Int
    ): ApiCall<CloudVideoUpdateListResp?>?


    @GET("/v3/clouds/videos/filter/rule")
    fun getFilterRule(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int,
        @Query("ruleType") ruleType: Int
    ): ApiCall<CloudFilterRuleResp?>?


    @GET("/v3/clouds/videoDays")
    fun hasVideoDays(
        @Query("deviceSerial") deviceSerial: String?,
        @Query("channelNo") channelNo: Int
    ): ApiCall<HasVideoDaysResp?>?


    @FormUrlEncoded
    @POST("/api/cloud/device/enable")
    fun setDeviceCloudServerEnable(
        @Field("deviceSerial") deviceSerial: String?,
        @Field("channelNo") channelNo: Int,
        @Field("enable") enable: Int
    ): ApiCall<BaseResp?>?


    @GET("/v3/clouds/cloudServiceSwitch")
    fun userCloudServiceSwitch(): ApiCall<CloudServiceSwitch?>?
}
