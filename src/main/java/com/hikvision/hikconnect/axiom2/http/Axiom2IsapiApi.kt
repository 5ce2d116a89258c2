/*
 * Declares the panel's ISAPI endpoints as a Retrofit interface. Each method maps one HTTP verb and
 * path to a call whose reply comes back as an RxJava Observable, parsed into the bean named in its
 * return type. Every method takes the panel serial first, marked @DeviceSerial, so the caller
 * picks the panel on each call and no state is kept here. Groups such as customMessage and
 * customAudio have a capabilities GET, a config GET, and a PUT that takes the same bean the config
 * GET returns, so a caller can read, edit and send it back. Most writes return
 * BaseResponseStatusResp.
 */
package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysControlReq
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.axiom2.http.bean.LinkExtDevListResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysExDevLinkageReq
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The alarm panel's ISAPI SecurityCP requests, sent through the cloud's ISAPI pass-through by the
 * panel's serial (ISAPIEmitter). Paths asking format=json talk JSON, the others XML.
 */
interface Axiom2IsapiApi {

    /**
     * Sends FindMeReq as JSON with PUT; the reply is parsed into FindMeResp rather than the shared
     * status bean.
     */
    @PUT("/ISAPI/SecurityCP/control/findMe?format=json")
    fun findMeTest(@DeviceSerial deviceId: String, @Body req: FindMeReq): Observable<FindMeResp>

    // The panel's home (alarmhost): its status, arming, disarming, clearing alarms and arm faults.
    @GET("/ISAPI/SecurityCP/status/host?format=json")
    fun getHostStatus(@DeviceSerial deviceId: String): Observable<AlarmHostStatusResp>

    // An external device's status page: a status search by kind and id, and one siren's status.
    @POST("/ISAPI/SecurityCP/status/exDevStatus?format=json")
    fun getExternalDeviceStatus(@DeviceSerial deviceId: String, @Body cond: com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo): Observable<AlarmHostStatusResp>

    /**
     * Reads one siren's status by the id placed in the path; the reply is SirenStatusResp, not the
     * host status bean that the status search returns.
     */
    @GET("/ISAPI/SecurityCP/status/sirens/{id}?format=json")
    fun getSirenById(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.SirenStatusResp>

    /**
     * The areas to arm travel in the body, which has the same type as disarm and clearAlarm use;
     * way is declared for the {way} placeholder.
     */
    @PUT("/ISAPI/SecurityCP/control/arm?ways={way}&format=json")
    fun arm(@DeviceSerial deviceId: String, @Path("way") way: String, @Body req: SubsysControlReq): Observable<BaseResponseStatusResp>

    /**
     * Disarms the areas the request names; success or failure is read from the status fields of
     * BaseResponseStatusResp.
     */
    @PUT("/ISAPI/SecurityCP/control/disarm?format=json")
    fun disarm(@DeviceSerial deviceId: String, @Body req: SubsysControlReq): Observable<BaseResponseStatusResp>

    /**
     * Clears the alarms of the areas in the request, using the same body type as arm and disarm.
     */
    @PUT("/ISAPI/SecurityCP/control/clearAlarm?format=json")
    fun clearAlarm(@DeviceSerial deviceId: String, @Body req: SubsysControlReq): Observable<BaseResponseStatusResp>

    /**
     * Lists the reasons the panel gives against arming, as plain strings in
     * ArmFaultResp.faultList.
     */
    @GET("/ISAPI/SecurityCP/status/armFaults?format=json")
    fun getArmFaults(@DeviceSerial deviceId: String): Observable<ArmFaultResp>

    /**
     * Gives the allowed length of a custom message, which limits the text sent through
     * setCustomMessageConfig.
     */
    @GET("/ISAPI/SecurityCP/Configuration/customMessage/capabilities?format=json")
    fun getCustomMessageCap(@DeviceSerial deviceId: String): Observable<CustomMessageCapResp>

    /**
     * Reads all custom messages at once; the returned bean can be edited and sent back through the
     * PUT below.
     */
    @GET("/ISAPI/SecurityCP/Configuration/customMessage?format=json")
    fun getCustomMessageConfig(@DeviceSerial deviceId: String): Observable<CustomMessageAllResp>

    /**
     * Writes the whole message list back; the body reuses the GET reply type CustomMessageAllResp.
     */
    @PUT("/ISAPI/SecurityCP/Configuration/customMessage?format=json")
    fun setCustomMessageConfig(@DeviceSerial deviceId: String, @Body req: CustomMessageAllResp): Observable<BaseResponseStatusResp>

    /**
     * Gives the allowed length of a custom audio name.
     */
    @GET("/ISAPI/SecurityCP/Configuration/customAudio/capabilities?format=json")
    fun getCustomAudioCap(@DeviceSerial deviceId: String): Observable<CustomAudioCapResp>

    /**
     * Reads all custom alarm voices as one list.
     */
    @GET("/ISAPI/SecurityCP/Configuration/customAudio?format=json")
    fun getCustomAudioConfig(@DeviceSerial deviceId: String): Observable<CustomAudioAllResp>

    /**
     * Writes the voice list back in the same bean type the GET returned.
     */
    @PUT("/ISAPI/SecurityCP/Configuration/customAudio?format=json")
    fun setCustomAudioConfig(@DeviceSerial deviceId: String, @Body req: CustomAudioAllResp): Observable<BaseResponseStatusResp>

    // What the pages read from IsapiDataCache: the panel's capabilities and its cloud users.
    @GET("/ISAPI/SecurityCP/capabilities?format=json")
    fun getAlarmHostCap(@DeviceSerial deviceId: String): Observable<AlarmHostCap>

    /**
     * Reads the cloud users; CloudUserManage carries only the shared status fields.
     */
    @GET("/ISAPI/Security/CloudUserManage/users?format=json")
    fun getCloudUserManage(@DeviceSerial deviceId: String): Observable<CloudUserManage>

    /**
     * No format=json, so the reply is XML; the interface number in the path is fixed.
     */
    @GET("/ISAPI/System/Network/interfaces/2/wireless/capabilities")
    fun getWirelessNetCap(@DeviceSerial deviceId: String): Observable<WirelessNetCap>

    /**
     * Lists the access points seen by the panel's wireless interface, as XML.
     */
    @GET("/ISAPI/System/Network/interfaces/2/wireless/accessPointList")
    fun getWirelessAccessPointList(@DeviceSerial deviceId: String): Observable<WirelessAccessPointResp>

    /**
     * Sends the chosen access point's settings as XML; the reply is the XML ResponseStatus, not
     * the JSON status bean.
     */
    @PUT("/ISAPI/System/Network/interfaces/2/wireless")
    fun setWirelessAccessPoint(@DeviceSerial deviceId: String, @Body item: WirelessAccessPointInfo): Observable<ResponseStatus>

    /**
     * Reads the card mode options.
     */
    @GET("/ISAPI/SecurityCP/Configuration/cardMode/capabilities?format=json")
    fun getCardModeCap(@DeviceSerial deviceId: String): Observable<CardModeCapResp>

    /**
     * Reads the remote control mode options.
     */
    @GET("/ISAPI/SecurityCP/Configuration/remoteCtrlMode/capabilities?format=json")
    fun getRemoteCtrlModCap(@DeviceSerial deviceId: String): Observable<RemoteCtrlModCapResp>

    /**
     * Triggers the one-key alarm described by OneKeyAlarmReq.
     */
    @PUT("/ISAPI/SecurityCP/control/oneKeyAlarm?format=json")
    fun oneKeyAlarm(@DeviceSerial deviceId: String, @Body req: OneKeyAlarmReq): Observable<BaseResponseStatusResp>

    // ---- axiom2b: e-mail notification ----
    @GET("/ISAPI/System/Network/mailing/capabilities?format=json")
    fun getMailingCapabilities(@DeviceSerial deviceId: String): Observable<MailingCapabilitiesResp>

    /**
     * Read as XML, since the path asks for no format.
     */
    @GET("/ISAPI/System/Network/capabilities")
    fun getNetworkCap(@DeviceSerial deviceId: String): Observable<NetworkCapResp>

    /**
     * Reads all mailing entries; setMailing writes one of them back by id.
     */
    @GET("/ISAPI/System/Network/mailing?format=json")
    fun getMailing(@DeviceSerial deviceId: String): Observable<MailingResp>

    /**
     * Writes one mailing entry, whose id goes into the path.
     */
    @PUT("/ISAPI/System/Network/mailing/{id}?format=json")
    fun setMailing(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body req: MailingBean): Observable<BaseResponseStatusResp>

    // ---- axiom2b: peripherals' online upgrade ----
    @GET("/ISAPI/SecurityCP/ExDevice/onlineUpgrade/devices?format=json&page={page}")
    fun getOnlineUpgradeDevices(@DeviceSerial deviceId: String, @Path("page") page: Int): Observable<OnlineUpgradeDeviceResp>

    /**
     * Starts upgrading the peripherals named in UpgradeStatusReq; progress is then read with
     * getOnlineUpgradeStatus.
     */
    @PUT("/ISAPI/SecurityCP/ExDevice/onlineUpgrade/upgrade?format=json")
    fun upgradeOnlineDevices(@DeviceSerial deviceId: String, @Body req: UpgradeStatusReq): Observable<BaseResponseStatusResp>

    /**
     * Reads the peripherals' upgrade progress.
     */
    @GET("/ISAPI/SecurityCP/ExDevice/onlineUpgrade/status?format=json")
    fun getOnlineUpgradeStatus(@DeviceSerial deviceId: String): Observable<DeviceUpgradePatrollStatusResp>

    // ---- axiom2b: areas' links to external devices ----
    @GET("/ISAPI/SecurityCP/Configuration/exDevice/linkList?format=json")
    fun getLinkExtDevList(@DeviceSerial deviceId: String): Observable<LinkExtDevListResp>

    /**
     * Writes one area's links to external devices; the area id goes into the path, and
     * getLinkExtDevList shows the current links.
     */
    @PUT("/ISAPI/SecurityCP/Configuration/subSys/{id}/exDevLinkage?format=json")
    fun setSubsysExDevLinkage(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body req: SubsysExDevLinkageReq): Observable<BaseResponseStatusResp>
}
