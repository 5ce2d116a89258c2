package com.hikvision.hikconnect.msg.api

import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.msg.model.bean.AlarmListRespV3
import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiCall

/**
 * The cloud's message lists of the signed-in account. Lists come newest first: calls and Pyronix
 * messages older than endTime ("" for the newest), alarms from an offset. A status request sets
 * the messages of ids (comma separated; null for all of the list) to status 1 (read) or 2
 * (deleted).
 */
interface MessageApi {

    @GET("/v3/calling/list")
    fun getCallingList(@Query("endTime") endTime: String, @Query("deviceSerial") deviceSerial: String?,
                       @Query("status") status: Int, @Query("limit") limit: Int): ApiCall<CallingListResp>

    @FormUrlEncoded
    @POST("/v3/calling/status")
    fun setCallingStatus(@Field("ids") ids: String?, @Field("status") status: Int): ApiCall<BaseRespV3>

    @GET("/v3/alarms/list")
    fun getAlarmList(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiCall<AlarmListRespV3>

    /** The alarms of one device between two times ("yyyy-MM-dd HH:mm:ss"), newest first, from offset. */
    @GET("/v3/alarms/filter")
    fun getFilteredAlarms(@Query("deviceSerial") deviceSerial: String, @Query("startTime") startTime: String,
                          @Query("endTime") endTime: String, @Query("offset") offset: Int): ApiCall<FilterListResp>

    @FormUrlEncoded
    @POST("/v3/alarms/status")
    fun setAlarmStatus(@Field("ids") ids: String?, @Field("status") status: Int): ApiCall<BaseRespV3>

    @GET("/v3/pyronix/messages")
    fun getPyronixMessages(@Query("endTime") endTime: String, @Query("limit") limit: Int): ApiCall<PyroMsgListResp>

    @FormUrlEncoded
    @POST("/v3/pyronix/messages/status")
    fun setPyronixStatus(@Field("ids") ids: String?, @Field("status") status: Int): ApiCall<BaseRespV3>

    /** The number of unread alarms, calls and Pyronix messages. */
    @GET("/v3/messages/unread")
    fun getUnreadCount(): ApiCall<UnreadResp>

    class PyroMsgListResp : BaseRespV3() {
        var data: List<PyroMsgInfo> = emptyList()
    }

    class UnreadResp : BaseRespV3() {
        var count: Int = 0
    }
}
