package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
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
import com.hikvision.hikconnect.axiom2.http.bean.SubsysControlReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.Id
import com.hikvision.hikconnect.axiom2.http.bean.OutputStatusListResp
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusListResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.LinkExtDevListResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysExDevLinkageReq
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.IsapiDataCache

/**
 * The alarm panel's requests. Each takes the panel's device id (its serial) first and returns an
 * Observable that, when subscribed, sends the request on the io scheduler and gives the panel's
 * answer; a JSON answer whose statusCode is not 1 arrives as a BaseISAPIException.
 */
object Axiom2HttpUtil {

    private val api: Axiom2IsapiApi by lazy { ISAPIFactory.emitter().create(Axiom2IsapiApi::class.java) }

    /** Raises the panel's refusal carried in a JSON status (statusCode other than 1). */
    private fun <T> checked(observable: Observable<T>): Observable<T> =
        observable.map { resp ->
            if (resp is BaseResponseStatusResp) {
                val code = resp.statusCode
                if (code != null && code != 1) {
                    throw BaseISAPIException(resp.errorMsg ?: resp.statusString, resp.errorCode ?: code, code, resp.subStatusCode)
                }
            }
            resp
        }.subscribeOn(Schedulers.io())

    fun findMeTest(deviceId: String, req: FindMeReq): Observable<FindMeResp> = checked(api.findMeTest(deviceId, req))

    // The panel's home (alarmhost). An empty id list means all areas.
    fun getHostStatus(deviceId: String): Observable<AlarmHostStatusResp> = checked(api.getHostStatus(deviceId))

    fun getExternalDeviceStatus(deviceId: String, cond: com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo): Observable<AlarmHostStatusResp> =
        checked(api.getExternalDeviceStatus(deviceId, cond))

    fun getSirenById(deviceId: String, id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.SirenStatusResp> = checked(api.getSirenById(deviceId, id))

    fun arm(deviceId: String, way: String, ids: List<Int>): Observable<BaseResponseStatusResp> = checked(api.arm(deviceId, way, SubsysControlReq(ids)))

    fun disarm(deviceId: String, ids: List<Int>): Observable<BaseResponseStatusResp> = checked(api.disarm(deviceId, SubsysControlReq(ids)))

    fun clearAlarm(deviceId: String, ids: List<Int>): Observable<BaseResponseStatusResp> = checked(api.clearAlarm(deviceId, SubsysControlReq(ids)))

    fun getArmFaults(deviceId: String): Observable<ArmFaultResp> = checked(api.getArmFaults(deviceId))

    /** The custom alarm message's limits; kept in IsapiDataCache once answered. */
    fun getCustomMessageCap(deviceId: String): Observable<BaseResponseStatusResp> =
        checked(api.getCustomMessageCap(deviceId)).map { cached(it) }

    fun getCustomMessageConfig(deviceId: String): Observable<BaseResponseStatusResp> =
        checked(api.getCustomMessageConfig(deviceId)).map { it }

    /** Stores the custom alarm message(s) on the panel. */
    fun setCustomMessageConfig(deviceId: String, list: List<CustomMessageResp>): Observable<BaseResponseStatusResp> =
        checked(api.setCustomMessageConfig(deviceId, CustomMessageAllResp().apply { customMessageList = list }))

    /** Stores the custom alarm voice(s) on the panel. */
    fun setCustomAudioConfig(deviceId: String, list: List<CustomAudioResp>): Observable<BaseResponseStatusResp> =
        checked(api.setCustomAudioConfig(deviceId, CustomAudioAllResp().apply { customAudioList = list }))

    /** The panel's capabilities and its cloud users; kept in IsapiDataCache once answered. */
    fun getAlarmHostCap(deviceId: String): Observable<AlarmHostCap> = checked(api.getAlarmHostCap(deviceId)).map { cached(it) }

    fun getCloudUserManage(deviceId: String): Observable<CloudUserManage> = checked(api.getCloudUserManage(deviceId)).map { cached(it) }

    /** The custom alarm voice's limits; kept in IsapiDataCache once answered. */
    fun getCustomAudioCap(deviceId: String): Observable<BaseResponseStatusResp> =
        checked(api.getCustomAudioCap(deviceId)).map { cached(it) }

    fun getCustomAudioConfig(deviceId: String): Observable<BaseResponseStatusResp> =
        checked(api.getCustomAudioConfig(deviceId)).map { it }

    /** The panel's Wi-Fi options (key lengths, SSID length); kept in IsapiDataCache once answered. */
    fun getWirelessNetCap(deviceId: String): Observable<WirelessNetCap> = checked(api.getWirelessNetCap(deviceId)).map { cached(it) }

    /** The Wi-Fi networks the panel sees. */
    fun getWirelessAccessPointList(deviceId: String): Observable<WirelessAccessPointResp> =
        checked(api.getWirelessAccessPointList(deviceId))

    /** The panel joins the network of item. */
    fun setWirelessAccessPoint(deviceId: String, item: WirelessAccessPointInfo): Observable<ResponseStatus> =
        checked(api.setWirelessAccessPoint(deviceId, item))

    /** Where a new card can be enrolled (keypad and receiver addresses). */
    fun getCardModeCap(deviceId: String): Observable<CardModeCapResp> = checked(api.getCardModeCap(deviceId))

    /** Where a new remote control can be enrolled (keypad and receiver addresses). */
    fun getRemoteCtrlModCap(deviceId: String): Observable<RemoteCtrlModCapResp> = checked(api.getRemoteCtrlModCap(deviceId))

    /** Raises the one-key alarm (sound mode, where the phone is). */
    fun oneKeyAlarm(deviceId: String, req: OneKeyAlarmReq): Observable<BaseResponseStatusResp> = checked(api.oneKeyAlarm(deviceId, req))

    // ---- External devices: wired devices, transmitters, repeaters, extension modules ----
    private val extDevApi: Axiom2ExtDevApi by lazy { ISAPIFactory.emitter().create(Axiom2ExtDevApi::class.java) }

    /** The wired devices a module takes (types, free channels). */
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq): Observable<AddWiredExtDevCapResp> =
        checked(extDevApi.getAddWiredExtDevCap(deviceId, req))

    /** Adds a wired device on a module's channel; the answer holds its new id. */
    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq): Observable<AddWiredExtDevResp> = checked(extDevApi.addWiredExtDev(deviceId, req))

    fun getZoneStatus(deviceId: String): Observable<ZoneStatusListResp> = checked(extDevApi.getZoneStatus(deviceId))

    /** A zone's settings wrapped as the panel sends them, and its detector's settings by kind. */
    fun getZoneConfigById(deviceId: String, id: Int) = checked(extDevApi.getZoneConfigById(deviceId, id))
    fun getPircamItemConfig(deviceId: String, id: Int) = checked(extDevApi.getPircamItemConfig(deviceId, id))
    fun getPanicButtonItemConfig(deviceId: String, id: Int) = checked(extDevApi.getPanicButtonItemConfig(deviceId, id))
    fun getMagneticContactItemConfig(deviceId: String, id: Int) = checked(extDevApi.getMagneticContactItemConfig(deviceId, id))
    fun getSlimMagneticContactItemConfig(deviceId: String, id: Int) = checked(extDevApi.getSlimMagneticContactItemConfig(deviceId, id))
    fun getPassiveInfraredDetectorItemConfig(deviceId: String, id: Int) = checked(extDevApi.getPassiveInfraredDetectorItemConfig(deviceId, id))
    fun getCurtainInfraredDetectorItemConfig(deviceId: String, id: Int) = checked(extDevApi.getCurtainInfraredDetectorItemConfig(deviceId, id))
    fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, id: Int) = checked(extDevApi.getIndoorDualTechnologyDetectorItemConfig(deviceId, id))
    fun getGlassBreakDetectorItemConfig(deviceId: String, id: Int) = checked(extDevApi.getGlassBreakDetectorItemConfig(deviceId, id))
    fun getMagnetShockItemConfig(deviceId: String, id: Int) = checked(extDevApi.getMagnetShockItemConfig(deviceId, id))
    fun getWaterLeakItemConfig(deviceId: String, id: Int) = checked(extDevApi.getWaterLeakItemConfig(deviceId, id))
    fun getWirelessGlassBreakItemConfig(deviceId: String, id: Int) = checked(extDevApi.getWirelessGlassBreakItemConfig(deviceId, id))
    fun getWirelessSmokeItemConfig(deviceId: String, id: Int) = checked(extDevApi.getWirelessSmokeItemConfig(deviceId, id))
    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, id: Int) = checked(extDevApi.getTemperatureHumidityDetectorItemConfig(deviceId, id))

    /** One zone's status, picked by id from the panel's zone status. */
    fun getZoneStatusById(deviceId: String, id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo> =
        getZoneStatus(deviceId).map { resp -> resp.zoneList?.mapNotNull { it.zone }?.firstOrNull { it.id == id } ?: throw NoSuchElementException("zone $id") }

    fun getOutputStatus(deviceId: String): Observable<OutputStatusListResp> = checked(extDevApi.getOutputStatus(deviceId))

    /** Opens or closes output id. */
    fun ctrlOutput(deviceId: String, id: Int, req: ControlOutputReq): Observable<BaseResponseStatusResp> = checked(extDevApi.ctrlOutput(deviceId, id, req))

    /** What a transmitter allows; kept in IsapiDataCache once answered. */
    fun getTransmitterCap(deviceId: String): Observable<TransmitterCapResp> = checked(extDevApi.getTransmitterCap(deviceId)).map { cached(it) }

    fun getTransmitterConfig(deviceId: String, param: TransmitterParam): Observable<TransmitterResp> =
        checked(extDevApi.getTransmitterConfig(deviceId, param.id ?: 0, param))

    fun setTransmitterConfig(deviceId: String, req: TransmitterResp): Observable<BaseResponseStatusResp> =
        checked(extDevApi.setTransmitterConfig(deviceId, req.transmitterId ?: 0, req))

    fun deleteTransmitter(deviceId: String, id: Int): Observable<BaseResponseStatusResp> = checked(extDevApi.deleteTransmitter(deviceId, id))

    /** Starts (mode start) or stops a signal strength test of an external device. */
    fun signalTest(deviceId: String, req: DetectionSignalStrengthModeReq): Observable<BaseResponseStatusResp> = checked(extDevApi.signalTest(deviceId, req))

    /** Resets the detectors behind an access module (transmitter). */
    fun rebootDetector(deviceId: String, req: RebootAccessModuleDetectorReq): Observable<BaseResponseStatusResp> =
        checked(extDevApi.rebootDetector(deviceId, req))

    fun getRepeatersMatchProgress(deviceId: String): Observable<RepeatersMatchProgressResp> = checked(extDevApi.getRepeatersMatchProgress(deviceId))

    /** Starts (operation start) the repeaters' automatic pairing. */
    fun repeatersMatch(deviceId: String, req: RepeatersMatchReq): Observable<BaseResponseStatusResp> = checked(extDevApi.repeatersMatch(deviceId, req))

    fun getRepeaterManualForward(deviceId: String, req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp> =
        checked(extDevApi.getRepeaterManualForward(deviceId, req))

    /** How many receivers a repeater forwards at most; kept in IsapiDataCache once answered. */
    fun getRepeaterManualForwardCap(deviceId: String): Observable<RepeaterManualForwardCapResp> =
        checked(extDevApi.getRepeaterManualForwardCap(deviceId)).map { cached(it) }

    fun setRepeaterManualForward(deviceId: String, req: SetRepeaterManualForwardReq): Observable<BaseResponseStatusResp> =
        checked(extDevApi.setRepeaterManualForward(deviceId, req))

    fun getSingleExtensionModule(deviceId: String, req: Id): Observable<ExtensionModuleResp> = checked(extDevApi.getSingleExtensionModule(deviceId, req.id ?: 0))

    /** What an extension module allows; kept in IsapiDataCache once answered. */
    fun getExtensionModuleCap(deviceId: String): Observable<ExtensionModuleCapResp> = checked(extDevApi.getExtensionModuleCap(deviceId)).map { cached(it) }

    fun setExtensionConfig(deviceId: String, id: Int, req: ExtensionModuleResp): Observable<BaseResponseStatusResp> =
        checked(extDevApi.setExtensionConfig(deviceId, id, req))

    fun deleteExtensionModule(deviceId: String, id: Int): Observable<BaseResponseStatusResp> = checked(extDevApi.deleteExtensionModule(deviceId, id))
    // ---- axiom2b: e-mail notification ----
    /** What the panel's mailboxes allow; kept in IsapiDataCache once answered. */
    fun getMailingCapabilities(deviceId: String): Observable<MailingCapabilitiesResp> =
        checked(api.getMailingCapabilities(deviceId)).map { cached(it) }

    /** The panel's network functions; kept in IsapiDataCache once answered. */
    fun getNetworkCap(deviceId: String): Observable<NetworkCapResp> = checked(api.getNetworkCap(deviceId)).map { cached(it) }

    fun getMailing(deviceId: String): Observable<MailingResp> = checked(api.getMailing(deviceId))

    /** Stores the mailbox req (by its id). */
    fun setNotificationByEmail(deviceId: String, req: MailingBean): Observable<BaseResponseStatusResp> =
        checked(api.setMailing(deviceId, req.id ?: 1, req))

    // ---- axiom2b: peripherals' online upgrade ----
    /** The peripherals that can be upgraded online, with their versions and upgrade state. */
    fun getOnlineUpgradeDevices(deviceId: String, page: Int): Observable<OnlineUpgradeDeviceResp> =
        checked(api.getOnlineUpgradeDevices(deviceId, page))

    /** Starts upgrading the peripherals of req. */
    fun upgradeOnlineDevices(deviceId: String, req: UpgradeStatusReq): Observable<BaseResponseStatusResp> =
        checked(api.upgradeOnlineDevices(deviceId, req))

    /** The progress of the upgrade under way. */
    fun getOnlineUpgradeStatus(deviceId: String): Observable<DeviceUpgradePatrollStatusResp> = checked(api.getOnlineUpgradeStatus(deviceId))

    // ---- axiom2b: areas' links to external devices ----
    /** The external devices areas can be linked to, with the areas each is linked to. */
    fun getLinkExtDevList(deviceId: String): Observable<LinkExtDevListResp> = checked(api.getLinkExtDevList(deviceId))

    /** Stores area id's links to external devices. */
    fun setSubsysExDevLinkage(deviceId: String, id: Int, linkages: List<SubsysConfigItem.ExDevLinkage>): Observable<BaseResponseStatusResp> =
        checked(api.setSubsysExDevLinkage(deviceId, id, SubsysExDevLinkageReq(linkages)))

    // ---- axzone: a zone's settings ----
    fun getZoneConfig(deviceId: String, id: Int): Observable<ZoneConfigResp> = getZoneConfigById(deviceId, id).map { it.Zone!! }

    /** Stores the zone's settings (by its id). */
    fun setZoneConfig(deviceId: String, req: ZoneConfigResp): Observable<BaseResponseStatusResp> =
        checked(extDevApi.setZoneConfig(deviceId, req.id ?: 0, ZoneItemConfigInfo().apply { Zone = req }))

    /** What an external detector of param's type on a transmitter allows (its wiring options). */
    fun getTransmitterExternalDetectorCap(deviceId: String, param: TransmitterParam): Observable<Any> =
        checked(extDevApi.getTransmitterExternalDetectorCap(deviceId, param)).map<Any> { it }

    /** A capability stays valid while the panel is open: kept by its class name. */
    private fun <T : Any> cached(resp: T): T {
        IsapiDataCache.dataMap[resp.javaClass.name] = resp
        return resp
    }
}
