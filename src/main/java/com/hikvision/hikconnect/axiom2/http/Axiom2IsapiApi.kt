package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.isapi.DeviceSerial
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The alarm panel's ISAPI SecurityCP requests, sent through the cloud's ISAPI pass-through by the
 * panel's serial (ISAPIEmitter). Paths asking format=json talk JSON, the others XML.
 */
interface Axiom2IsapiApi {

    @PUT("/ISAPI/SecurityCP/control/findMe?format=json")
    fun findMeTest(@DeviceSerial deviceId: String, @Body req: FindMeReq): Observable<FindMeResp>

    @GET("/ISAPI/SecurityCP/Configuration/customMessage/capabilities?format=json")
    fun getCustomMessageCap(@DeviceSerial deviceId: String): Observable<CustomMessageCapResp>

    @GET("/ISAPI/SecurityCP/Configuration/customMessage?format=json")
    fun getCustomMessageConfig(@DeviceSerial deviceId: String): Observable<CustomMessageAllResp>

    @GET("/ISAPI/SecurityCP/Configuration/customAudio/capabilities?format=json")
    fun getCustomAudioCap(@DeviceSerial deviceId: String): Observable<CustomAudioCapResp>

    @GET("/ISAPI/SecurityCP/Configuration/customAudio?format=json")
    fun getCustomAudioConfig(@DeviceSerial deviceId: String): Observable<CustomAudioAllResp>
}
