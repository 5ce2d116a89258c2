/*
 * Declares, as a Retrofit interface, the HTTP calls for site trust and sharing, trust messages,
 * attendance door control, people counting, device password reset, device exception records,
 * thermometry history and ARC settings. Retrofit turns each method's annotations into one request.
 * The path string picks the endpoint. Query and Path values go into the URL, Field values into a
 * form body, and Body objects through the registered converter. Most methods return the project's
 * ApiCall wrapper, and four return an RxJava Observable. No method keeps state, so the caller
 * decides the order of calls, including passing ids from one response into the next request.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.msg.api.model.SetMessageReadInfo
import com.hikvision.hikconnect.msg.api.model.bean.GroupDeviceResp
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasMessageCountResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperaRecordRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordRequest
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordResp
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasAttendanceDoorStatus
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasBAccountInfoBean
import com.hikvision.hikconnect.sdk.pre.http.bean.attendance.SaasDeviceInfoBean
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.CheckSiteTrustResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.ComponyListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.DeviceSiteListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.DeviceToBeManagementResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.GetOpenUserIdResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.LinkageRecordListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.MessageInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.MessageListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteDeviceListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcCapabilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.AttendanceEmployeeAuthResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ConvergenceEntranceRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.RemoteResetDevicePwdRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ResetDevicePwdRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSAccountInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCameraAbilityRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSResetDevicePwdResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasAttendanceOpenDoorRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasBAccountInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoParam
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasModifyPasswordCallbackRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasOperationRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasPassengerFlowRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ThermometryMessageListReq
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.CamerasAbilityResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.PeoplecountingGroupListResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowDetailResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowListResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.ApiCall
import unnamed.SaasProxy

/**
 * Retrofit.create supplies the implementation, so only the annotations on each abstract method
 * decide what is sent. There are two kinds of path. Paths under /v3 mostly use query strings or
 * form fields, though setMessageRead sends a Body. Every path under /customer/proxy carries the
 * SaasProxy marker and fixed JSON Content-Type and Accept headers, and most of them post a JSON
 * body. Wire names can differ from parameter names: siteId goes out as groupId, and pageStart goes
 * out as pageStart, offset or page depending on the method. To change what the server receives,
 * edit the annotation string, not the parameter name.
 */
interface HikConvergenceApi {


    /**
     * 获取中心网关上对应资源列表
     * @param pageStart Int
     * @param pageSize Int
     */
    @GET("/v3/open/trust/v1/group/list")
    fun getSiteList(
            @Query("pageStart") pageStart: Int,
            @Query("pageSize") pageSize: Int
    ): ApiCall<SiteListResp>

    /**
     * 获取站点信息
     * @param siteId String
     */
    @GET("/v3/open/trust/v1/group/info")
    fun getSiteInfo(@Query("groupId") siteId: String)
            : ApiCall<SiteInfoResp>

    /**
     * 获取站点下的设备列表
     * @param msgId String
     * @param siteId String
     * @param pageStart Int
     * @param pageSize Int
     * @param openUserId String
     */
    @GET("/v3/open/trust/v1/camera/list")
    fun getSiteDeviceList(
            @Query("msgId") msgId: String,
            @Query("groupId") siteId: String,
            @Query("offset") pageStart: Int,
            @Query("limit") pageSize: Int,
            @Query("openUserId") openUserId: String)
            : ApiCall<SiteDeviceListResp>

    /**
     * 从设备搜索加入的站点
     * @param deviceSerials String
     */
    @GET("/v3/open/trust/v1/group/device")
    fun getDeviceSiteInfo(@Query("serial") deviceSerials:String)
    : ApiCall<DeviceSiteListResp>

    /**
     * 注册上报
     * @param account 手机号或者邮箱
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/register/notice")
    fun reportRegister(@Field("contact") account: String): ApiCall<BaseRespV3>

    /**
     * 应用信任（C端--->B端）
     * @param content String
     * @param appKey String
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/trust/c2bApplyTrust")
    fun applyC2bTrust(@Field("pushContent") content: String,
                      @Field("appKey") appKey: String): ApiCall<BaseRespV3>

    /**
     * 站点信任授权
     * @param msgId String
     * @param appKey String
     * @param authorizeInfo String
     * @param ext String
     * @param version String
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/push/authorize")
    fun authorizeTrust(@Field("authorizeId") msgId: String,
                       @Field("appKey") appKey: String,
                       @Field("authorizeInfo") authorizeInfo: String,
                       @Field("ext") ext: String,
                       @Field("version") version: String): ApiCall<BaseRespV3>

    /**
     * 解除信任
     * @param groupId String
     * @param openUserId String
     */
    @POST("/v3/open/trust/v1/active/cancel")
    fun cancelTrust(@Query("groupId") groupId: String,
                    @Query("openUserId") openUserId: String): ApiCall<BaseRespV3>

    /**
     * 拒绝授权
     * @param msgId String
     * @param appKey String
     * @param authorizeInfo String
     * @param ext String
     * @param version String
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/push/reject")
    fun rejectTrust(@Field("authorizeId") msgId: String,
                    @Field("appKey") appKey: String,
                    @Field("authorizeInfo") authorizeInfo: String,
                    @Field("ext") ext: String,
                    @Field("version") version: String): ApiCall<BaseRespV3>

    /**
     * 加入自动设备加入站点
     * @param groupId String
     * @param deviceSerials String
     */
    @FormUrlEncoded
    @POST("/v3/open/trust/v1/resourceGroup/addSelfDeviceToGroup")
    fun addSelfDeviceToGroup(@Field("groupId") groupId: String,
                             @Field("deviceSerials") deviceSerials: String): ApiCall<BaseRespV3>

    /**
     * 应用消息列表
     * @param type Int
     * @param pageStart Int
     * @param pageSize Int
     */
    @GET("/v3/open/trust/v1/msg/page")
    fun getMessageList(@Query("type") type: Int,
                       @Query("offset") pageStart: Int,
                       @Query("limit") pageSize: Int): ApiCall<MessageListResp>

    /**
     * 拉取单条消息
     * @param msgId String
     */
    @GET("/v3/open/trust/v1/msg/get")
    fun getMessageInfo(@Query("authorizeId") msgId: String): ApiCall<MessageInfoResp>

    /**
     * 上报客户端信任请求日志
     * @param setMessageReadInfo SetMessageReadInfo
     */
    @PUT("/v3/open/trust/v1/pushLogs")
    fun setMessageRead(@Body setMessageReadInfo: SetMessageReadInfo): ApiCall<BaseRespV3>

    /**
     * 检查站点是否信任过
     * @param siteId String
     */
    @GET("/v3/open/trust/v1/pushLogs/group/{groupId}")
    fun checkSiteTrust(@Path("groupId") siteId: String): ApiCall<CheckSiteTrustResp>

    /**
     * 获得应用通道编号
     * @param appKey String
     * @param pageStart Int
     * @param pageSize Int
     */
    @POST("/v3/open/trust/v1/installer/group/list")
    fun getOpenUserId(@Query("appKey") appKey: String,
                      @Query("offset") pageStart: Int,
                      @Query("limit") pageSize: Int): ApiCall<GetOpenUserIdResp>

    /**
     * Posts with no arguments at all. For a POST without a body, Retrofit still attaches an empty
     * request body, so the server must accept a zero-length request. There is neither
     * FormUrlEncoded nor a Body here, and no Headers annotation, so no Content-Type header is
     * added.
     */
    @POST("/v3/open/trust/v1/getInstallList")
    fun getTrustCompanyInfo(): ApiCall<ComponyListResp>

    /**
     * 获取未信任的站点列表
     */
    @POST("/v3/open/trust/v1/resourceGroup/getUntrustedGroupList")
    @FormUrlEncoded
    fun requestToBeManagementEntrance(@Field("offset") offset: Int, @Field("limit") limit: Int) : ApiCall<DeviceToBeManagementResp>

    /**
     * 获取联动信息结果记录列表
     */
    @GET("/v3/smarthome/automation/v1/HC/record")
    fun getLinkageRecordList(
            @Query("page") pageStart: Int,
            @Query("pageSize") pageSize: Int,
            @Query("repeatCount") repeatCount: Long,
            @Query("lastRecordTime") lastRecordTime: Long
    ): ApiCall<LinkageRecordListResp>

    /**
     * B端消息列表
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{pushType}/search")
    fun getMessageListFromSaas(@Path("pushType") pushType: Int, @Body request: SaaSMessageListRequest): Observable<SaaSMessageListResp>

    /**
     * 获取消息列表 All
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/0/search")
    fun getMessageListFromSaaSAll(@Body request: SaaSMessageListRequest): ApiCall<SaaSMessageListResp>

    /**
     * 获取站点详情
     * @param groupId String
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/group/{groupId}")
    fun getSiteInfoFromSaas(@Path("groupId") groupId: String): Observable<SaasSiteInfoResp>

    /**
     * B端设置消息已读
     * @param msgId String
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{msgId}/read")
    fun setSaasMessageRead(@Path("msgId") msgId: String): ApiCall<BaseRespSaaS>

    /**
     * B端消息处理已读
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{msgId}/consume/{acceptance}")
    fun setSaasMessageConsume(
            @Path("msgId") msgId: String,
            @Path("acceptance") acceptance: Int,
            @Body consumeRequest: TenantSiteConsumeRequest): ApiCall<BaseRespSaaS>

    /**
     * 获取SaaS客流量列表
     * */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/vca/v1/peoplecounting/alarm/query")
    fun getSaasPassengerFlowList(@Body request: SaasPassengerFlowRequest): ApiCall<SaasPassengerFlowListResp>

    /**
     * 获得客流报警详情
     * */
    @SaasProxy
    @GET("/customer/proxy/vca/v1/peoplecounting/alarm/query/{alarmId}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getPassengerFlowPushDetail(@Path("alarmId") alarmId: String?): ApiCall<SaasPassengerFlowDetailResp>

    /**
     * 接入站点信息
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/account/bydev")
    fun getSaasBAccountInfo(@Body request: SaasBAccountInfoRequest?, @Query("attendanceid") attendanceid: String?)
            : ApiCall<BaseSaasResponse<SaasBAccountInfoBean>>

    /**
     * B端员工考勤列表
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/list")
    fun getSaasDeviceList(@Query("attendanceid") attendanceid: String) : ApiCall<BaseSaasResponse<SaasDeviceInfoBean>>

    /**
     *  获取开门状态
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/door/status")
    fun getAttendanceOpenDoorStatus(@Body request: SaasBAccountInfoRequest, @Query("attendanceid") attendanceid: String) : ApiCall<BaseSaasResponse<SaasAttendanceDoorStatus>>

    /**
     *  打开远程开门
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance/v1/user/device/opendoor")
    fun setAttendanceOpenDoor(@Body request: SaasAttendanceOpenDoorRequest, @Query("attendanceid") attendanceid: String?) : ApiCall<BaseRespSaaS>

    /**
     * 获取Saas消息数量
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/msg/{pushType}/{readStatus}/count")
    fun getSaasMessageCount(@Path("pushType") pushType: Int,
                            @Path("readStatus") readStatus: Int,
                            @Body request: SaaSMessageListRequest): ApiCall<SaasMessageCountResp>

    /**
     * 查询站点设备列表
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/device/v1/list")
    fun getDevicePolicyFromSaas(@Body saasDeviceInfo: SaasDeviceInfoParam): ApiCall<SaasDeviceInfoResp>

    /**
     * 查询站点设备列表v2
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/device/v2/list")
    fun getDevicePolicyFromSaasV2(@Body saasDeviceInfo: SaasDeviceInfoParam): ApiCall<SaasDeviceInfoResp>

    /**
     *  SaaS查询指定站点设备列表
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/site/{groupId}/device/v1/list")
    fun getDevicePolicyFromSaasSite(@Path("groupId") groupId: String): ApiCall<SaasDeviceInfoResp>


    /**
     * 查询账户信息
     * */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/attendance-user/employee/v1/get/auth")
    fun getAttendanceEmployeeAuth(@Body request: SaaSAccountInfoRequest): ApiCall<AttendanceEmployeeAuthResp>


    /**
     * 修改设备密码回调
     * */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/device/reset/password/receipt")
    fun modifyPasswordCallback(@Body request: SaasModifyPasswordCallbackRequest): ApiCall<BaseRespSaaS>
    /**
     * SaaS重设设备密码
     * */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/modify/password")
    fun resetDevicePassword(@Body request: ResetDevicePwdRequest): ApiCall<BaseRespSaaS>

    /**
     * Searches operation records: the SaasOperaRecordRequest is serialized as the JSON POST body,
     * and the reply is read into a BaseSaasPageResponse typed by SaasOperateRecordResp. Both types
     * are imported from the msg api model bean package, not the hikconvergence bean package that
     * most other SaaS calls here use. The same paged wrapper is used by
     * requestDeviceExceptionRecords.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/operation/v1/record/search")
    fun requestOperaRecord(@Body request: SaasOperaRecordRequest): ApiCall<BaseSaasPageResponse<SaasOperateRecordResp>>

    /**
     * Asks for camera abilities: the SaaSCameraAbilityRequest body is posted as JSON through the
     * customer device v1 route, the same prefix used by the password reset calls. The reply maps
     * to CamerasAbilityResp, which is imported from the sdk.pre.model package rather than the
     * http.bean package that most responses here come from.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/camera/ability")
    fun getAbilityForSaasCameras(@Body request:SaaSCameraAbilityRequest):ApiCall<CamerasAbilityResp>

    /**
     * [SaaS] 获取当前国家/地区是否支持服务
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/ability")
    fun getCountrySupportService(@Body request: SaaSCountryAbilityRequest): ApiCall<SaaSCountryAbilityResp>

    /**
     * 设备密码远程重置
     * */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/device/reset/password")
    fun deviceRemoteResetPassword(@Body request: RemoteResetDevicePwdRequest): ApiCall<SaaSResetDevicePwdResp>

    /**
     * Posts a ConvergenceEntranceRequest to the support show/tab route and reads a
     * BaseSaasResponse whose payload type is Boolean. The caller therefore gets a yes or no answer
     * inside the usual SaaS wrapper, not a dedicated response class.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/show/tab")
    fun requestConvergenceEntranceVisible(@Body request: ConvergenceEntranceRequest): ApiCall<BaseSaasResponse<Boolean>>

    /**
     * Fetches a page of device exception records. The request and response types come from the
     * routertemp api model package. The reply uses the same BaseSaasPageResponse wrapper as
     * requestOperaRecord, so paging code written against that wrapper applies to both. The route
     * sits under trust v1, not device v1.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/device/exception/list")
    fun requestDeviceExceptionRecords(@Body request: SaasDeviceExpRecordRequest) : ApiCall<BaseSaasPageResponse<SaasDeviceExpRecordResp>>

    /**
     * Loads one thermometry history entry by putting messageId into the URL path. Retrofit
     * URL-encodes path values by default, so an id containing a slash still reaches the server as
     * a single segment. The parameter type allows null, but Retrofit rejects a null Path value
     * with an IllegalArgumentException while building the request, so a real id must be passed.
     * Annotation order does not matter to Retrofit, so placing GET before Headers changes nothing.
     */
    @SaasProxy
    @GET("/customer/proxy/vca/v1/thermalcamera/history/{messageId}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getThermometryRecord(@Path("messageId") messageId: String?): ApiCall<ThermometryMessageResp>

    /**
     * List counterpart of getThermometryRecord: a ThermometryMessageListReq is serialized as the
     * JSON body, and the reply maps to ThermometryMessageListResp. The parameter type allows null,
     * but Retrofit refuses a null Body value when it builds the call, so a request object must
     * always be supplied.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/vca/v1/thermalcamera/history")
    fun getThermometryRecordList(@Body request: ThermometryMessageListReq?): ApiCall<ThermometryMessageListResp>

    /**
     * Posts groupIds and serials as a form and returns an Observable of GroupDeviceResp. This is
     * the only path in the interface without a leading slash, so it resolves against the whole
     * base URL path instead of the host root. With a base path ending in api/, it becomes
     * api/v3/open/trust/v1/groupDevice/name, whereas a leading slash would drop the api/ part. If
     * groupIds or serials is null, Retrofit leaves that field out of the form rather than sending
     * it empty. No SaasProxy marker or JSON headers are set here.
     */
    @FormUrlEncoded
    @POST("v3/open/trust/v1/groupDevice/name")
    fun getGroupDeviceNames(@Field("groupIds") groupIds: String?,
                            @Field("serials") serials: String?): Observable<GroupDeviceResp>

    /**
     * 远程移动设备站点
     * @param request 移动站点请求
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/device/v1/device/move/reply")
    fun moveDeviceSite(@Body request: SaasMoveDeviceSiteRequest): ApiCall<SaasMoveDeviceSiteResp>

    /**
     * 获取移动站点的状态
     * @param request 移动站点请求
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/trust/v1/device/move/detail")
    fun getMoveDeviceStatus(@Body request: SaasMoveDeviceSiteRequest): Observable<SaasMoveDeviceSiteResp>

    /**
     * Reads ARC capabilities with a POST that takes no arguments. Retrofit sends an empty body
     * while the static header still declares JSON content. The route is under customer config v1,
     * unlike the two ARC calls below, which go through arc v1 and take an ArcInfoRequest.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/config/v1/arc/capabilities")
    fun getArcCapabilities(): ApiCall<ArcCapabilityResp>

    /**
     * Fetches a site's ARC info. The parameter is named siteID, but it is a whole ArcInfoRequest
     * object serialized as the JSON body, not a bare id string, so the id must be set inside that
     * object.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/arc/v1/arc/info")
    fun getArcInfoFromSite(@Body siteID: ArcInfoRequest): ApiCall<SaasArcInfoResp>

    /**
     * Deletes ARC info through the arc v1 delete route, using the same ArcInfoRequest body type as
     * getArcInfoFromSite. One request object built for a site can therefore drive both the read
     * and the delete. The reply is the plain BaseRespSaaS wrapper with no type argument.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/arc/v1/arc/delete")
    fun deleteArcInfoFromSite(@Body siteID: ArcInfoRequest): ApiCall<BaseRespSaaS>

    /**
     * Posts a SaasOperationRequest to the support v1 version route and maps the reply to
     * SaasOperationResp from the sdk.pre.model package. It shares the support v1 prefix with
     * getCountrySupportService and requestConvergenceEntranceVisible.
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/customer/support/v1/version")
    fun getSaasOperationInfo(@Body request: SaasOperationRequest): ApiCall<SaasOperationResp>

    /**
     * 获得分组信息
     */
    @SaasProxy
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/customer/proxy/vca/v1/peoplecounting/groups")
    fun getSaasPeopleCountingGroups(@Body request: SaaSAccountInfoRequest): ApiCall<PeoplecountingGroupListResp>
}
