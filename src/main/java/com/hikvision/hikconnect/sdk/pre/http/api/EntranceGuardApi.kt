/*
 * Declares Retrofit endpoints for entrance guard and attendance features: checking for access
 * devices, reading and switching a door lock, searching attendance and holiday results, handling
 * face images and upload tasks, location-based check-in, card swipe history, schedules and face
 * sync status. Most calls go to a /customer/proxy path, carry the @ProxyRequest marker and pass
 * the caller's attendance id as the attendanceid query parameter. The two lock calls instead
 * address /v3/devconfig by device serial, with numeric cmd, cmdId and operate parameters. The
 * methods share no state, and each result comes back wrapped in an ApiCall.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.sdk.pre.http.bean.device.TransmissionRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceDetailReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceDetailRes
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceScopeReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceSwapCardReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.CheckInResultResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.EmployeeReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.EmployeeScheduleResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.ExistEntranceDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.FaceModeResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.FaceSyncStatusResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.FaceUploadParamResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.FaceUploadTaskResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.LocationPermissionResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.ModelModeFaceUrlResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.SwapCardHistoryRes
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.UploadFaceReq

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.ApiCall
import unnamed.ProxyRequest

interface EntranceGuardApi {

    /**
     * 获取是否存在门禁设备
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/device/exist")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun hasEntranceDevice(@Query("attendanceid") attendanceid: String): ApiCall<ExistEntranceDeviceResp>

    /**
     * 获取门状态
     */
    @GET("/v3/devconfig/v1/access/controll/lock/{deviceSerial}")
    fun getDoorStatus(
        @Path(value = "deviceSerial") deviceSerial: String,
        @Query("cmd") cmd: Int,
        @Query("cmdId") cmdId: Int,
        @Query("operate") operate: Int
    ): ApiCall<TransmissionRespV3>

    /**
     * 操作门状态
     */
    @PUT("/v3/devconfig/v1/access/controll/lock/{deviceSerial}")
    fun operateDoorLock(
        @Path(value = "deviceSerial") deviceSerial: String,
        @Query("cmd") cmd: Int,
        @Query("cmdId") cmdId: Int,
        @Query("operate") operate: Int,
        @Query("password") password: String
    ): ApiCall<TransmissionRespV3>
    /**
     * Takes the same AttendanceDetailReq and returns the same AttendanceDetailRes as
     * searchPersonAttendanceDetail below, but posts to the v1 attendanceandholiday search path
     * rather than the v2 attendanceresult one, so one request bean serves both queries.
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/attendanceandholiday/search")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun searchPersonAttendanceAndHoliday(
        @Query("attendanceid") attendanceId: String,
        @Body req: AttendanceDetailReq
    ): ApiCall<AttendanceDetailRes>

    /**
     * 获取考勤明细
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v2/user/attendanceresult/search")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun searchPersonAttendanceDetail(
        @Query("attendanceid") attendanceId: String,
        @Body req: AttendanceDetailReq
    ): ApiCall<AttendanceDetailRes>

    /* *****************************上传人脸************************************* */

    /**
     * 获取上传人脸必要数据
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/face/uploadparam")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getUploadParam(@Query("attendanceid") attendanceId: String): ApiCall<FaceUploadParamResp>

    /**
     * Fetches a face upload task by its id under the admin path. Unlike most calls here, its
     * result is wrapped in BaseSaasResponse, so callers unwrap that envelope to reach the
     * FaceUploadTaskResp. The id taken here is the same kind of value that
     * faceUploadTaskByEmployee places in its path.
     */
    @ProxyRequest
    @GET("/customer/proxy/attendance/v1/admin/faceuploadtask/{id}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getFaceUploadTask(
        @Path("id") taskId: String,
        @Query("attendanceid") attendanceid: String
    ): ApiCall<BaseSaasResponse<FaceUploadTaskResp>>

    /**
     * 上传人脸，告诉服务器已经上传了人脸
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/face/upload")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun faceUpload(
        @Query("attendanceid") attendanceId: String,
        @Body req: UploadFaceReq
    ): ApiCall<BaseRespSaaS>

    /**
     * Sends raw image bytes for the task named by taskId rather than a JSON bean. Retrofit uses
     * the declared image/jpeg Content-Type header as the body's media type, so the RequestBody
     * should hold JPEG data. The reply is the plain BaseRespSaaS result.
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/admin/faceuploadtask/{id}/upload")
    @Headers("Content-Type: image/jpeg", "Accept: application/json")
    fun faceUploadTaskByEmployee(
        @Path("id") taskId: String,
        @Query("attendanceid") attendanceid: String,
        @Body req: RequestBody
    ): ApiCall<BaseRespSaaS>


    /**
     * Reads the face mode status for the given attendance id with a plain GET that carries no
     * body, returning a FaceModeResp.
     */
    @ProxyRequest
    @GET("/customer/proxy/attendance/v1/user/facemode/status")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getFaceMode(@Query("attendanceid") attendanceId: String) : ApiCall<FaceModeResp>



    /**
     * Posts an EmployeeReq body to the face image download path and returns a
     * ModelModeFaceUrlResp. Although the path names a download, the call is a POST, because the
     * employee selector travels in the JSON body rather than in the query string.
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/faceimage/download")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getModelModeFaceUrl(
            @Query("attendanceid") attendanceId: String,
            @Body req: EmployeeReq): ApiCall<ModelModeFaceUrlResp>

    /**
     * 请求定位考勤权限
     */
    @ProxyRequest
    @GET("/customer/proxy/attendance-user/employee/v1/location/permission")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getLocationAbility():ApiCall<LocationPermissionResp>

    /**
     * 打卡（定位上），封装考勤记录
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/attendancescope/record")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun addAttendanceRecord(@Query("attendanceid") attendanceid: String, @Body attendanceScopeReq: AttendanceScopeReq): ApiCall<CheckInResultResp>

    /**
     *  请求全部考勤点
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance-user/employee/v1/location/query")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun queryAllLocations(@Body attendanceScopeReq: AttendanceScopeReq): ApiCall<AttendanceLocationResp>

    /**
     * 查询刷卡历史
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/swapcard/history")
    fun searchPersonSwapCardHistory(@Query("attendanceid") attendanceId: String, @Body req: AttendanceSwapCardReq): ApiCall<SwapCardHistoryRes>


    /**
     * 获取员工的排班信息
     */
    @ProxyRequest
    @GET("/customer/proxy/attendance/v1/user/schedule/search")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun searchEmployeeScheduleInfo(@Query("attendanceid") attendanceid: String): ApiCall<EmployeeScheduleResp>

    /**
     * 获取员工的人脸同步状态
     */
    @ProxyRequest
    @POST("/customer/proxy/attendance/v1/user/face/sync/status")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getFaceSyncStatus(@Query("attendanceid") attendanceid: String): ApiCall<FaceSyncStatusResp>
}
