/*
 * Declares the Retrofit ISAPI endpoints for a panel's external devices and zones. Each takes the
 * panel's serial first and returns an RxJava Observable. Axiom2HttpUtil creates the interface
 * lazily through ISAPIFactory.emitter() and wraps each call in its check. That check runs the
 * request on the io scheduler and turns a JSON statusCode other than 1 into a BaseISAPIException.
 * Every PUT and DELETE here answers with BaseResponseStatusResp, so that check applies to them.
 * Reads answer with typed beans, some of which Axiom2HttpUtil caches or unwraps.
 */
package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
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
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusListResp
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The panel's requests about its external devices (wired devices, transmitters, repeaters,
 * extension modules), sent like Axiom2IsapiApi's through the cloud's ISAPI pass-through.
 */
interface Axiom2ExtDevApi {

    /**
     * Sent as a POST so that req travels as the body. Axiom2HttpUtil does not cache this answer,
     * unlike the other capability reads.
     */
    @POST("/ISAPI/SecurityCP/Configuration/wiredDevice/capabilities?format=json")
    fun getAddWiredExtDevCap(@DeviceSerial deviceId: String, @Body req: AddWiredExtDevCapReq): Observable<AddWiredExtDevCapResp>

    /**
     * Answers with AddWiredExtDevResp, so the statusCode check in Axiom2HttpUtil applies only if
     * that bean is a BaseResponseStatusResp.
     */
    @POST("/ISAPI/SecurityCP/Configuration/wiredDevice?format=json")
    fun addWiredExtDev(@DeviceSerial deviceId: String, @Body req: AddWiredExtDevReq): Observable<AddWiredExtDevResp>

    /**
     * Returns the zone list in one answer. Axiom2HttpUtil.getZoneStatusById picks one entry by id
     * and ends in a NoSuchElementException when none matches.
     */
    @GET("/ISAPI/SecurityCP/status/zones?format=json")
    fun getZoneStatus(@DeviceSerial deviceId: String): Observable<ZoneStatusListResp>

    /**
     * Reads the outputs' status as one list, with no id in the path.
     */
    @GET("/ISAPI/SecurityCP/status/outputStatus?format=json")
    fun getOutputStatus(@DeviceSerial deviceId: String): Observable<OutputStatusListResp>

    /**
     * The id in the path selects the output, and req carries the control itself.
     */
    @PUT("/ISAPI/SecurityCP/control/outputs/{id}?format=json")
    fun ctrlOutput(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body req: ControlOutputReq): Observable<BaseResponseStatusResp>

    /**
     * Axiom2HttpUtil stores this answer in IsapiDataCache under the bean's class name, so a later
     * fetch replaces the earlier one.
     */
    @GET("/ISAPI/SecurityCP/Configuration/transmitter/capabilities?format=json")
    fun getTransmitterCap(@DeviceSerial deviceId: String): Observable<TransmitterCapResp>

    /**
     * Axiom2HttpUtil fills the path id from param.id, using 0 when it is null, and also passes
     * param as the body.
     */
    @GET("/ISAPI/SecurityCP/Configuration/transmitter/{id}?format=json")
    fun getTransmitterConfig(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body param: TransmitterParam): Observable<TransmitterResp>

    /**
     * Axiom2HttpUtil fills the path id from req.transmitterId, using 0 when it is null.
     */
    @PUT("/ISAPI/SecurityCP/Configuration/transmitter/{id}?format=json")
    fun setTransmitterConfig(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body req: TransmitterResp): Observable<BaseResponseStatusResp>

    /**
     * The answer is only a status, so a refusal shows up as a BaseISAPIException from
     * Axiom2HttpUtil.
     */
    @DELETE("/ISAPI/SecurityCP/Configuration/transmitter/{id}?format=json")
    fun deleteTransmitter(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<BaseResponseStatusResp>

    /**
     * Takes no path id, so everything the test needs goes in req.
     */
    @PUT("/ISAPI/SecurityCP/control/signalStrengthDetection?format=json")
    fun signalTest(@DeviceSerial deviceId: String, @Body req: DetectionSignalStrengthModeReq): Observable<BaseResponseStatusResp>

    /**
     * Another control call with no path id: req alone carries the target.
     */
    @PUT("/ISAPI/SecurityCP/control/detectorReboot?format=json")
    fun rebootDetector(@DeviceSerial deviceId: String, @Body req: RebootAccessModuleDetectorReq): Observable<BaseResponseStatusResp>

    /**
     * Reads the state of the pairing that repeatersMatch starts, since that call answers with a
     * status only.
     */
    @GET("/ISAPI/SecurityCP/status/repeatersMatch?format=json")
    fun getRepeatersMatchProgress(@DeviceSerial deviceId: String): Observable<RepeatersMatchProgressResp>

    /**
     * Starts pairing. Its progress is read separately through getRepeatersMatchProgress.
     */
    @PUT("/ISAPI/SecurityCP/control/repeatersMatch?format=json")
    fun repeatersMatch(@DeviceSerial deviceId: String, @Body req: RepeatersMatchReq): Observable<BaseResponseStatusResp>

    /**
     * A search sent as a POST, with its conditions in req.
     */
    @POST("/ISAPI/SecurityCP/Configuration/repeaterManualForward/search?format=json")
    fun getRepeaterManualForward(@DeviceSerial deviceId: String, @Body req: GetRepeaterManualForwardReq): Observable<RepeaterManualForwardResp>

    /**
     * Cached by Axiom2HttpUtil in IsapiDataCache, keyed by the response class name.
     */
    @GET("/ISAPI/SecurityCP/Configuration/repeaterManualForward/capabilities?format=json")
    fun getRepeaterManualForwardCap(@DeviceSerial deviceId: String): Observable<RepeaterManualForwardCapResp>

    /**
     * No path id: the whole forwarding setting goes in req.
     */
    @PUT("/ISAPI/SecurityCP/Configuration/repeaterManualForward?format=json")
    fun setRepeaterManualForward(@DeviceSerial deviceId: String, @Body req: SetRepeaterManualForwardReq): Observable<BaseResponseStatusResp>

    /**
     * Axiom2HttpUtil takes this id from Id.id, using 0 when it is null.
     */
    @GET("/ISAPI/SecurityCP/Configuration/extensionModule/{id}?format=json")
    fun getSingleExtensionModule(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<ExtensionModuleResp>

    /**
     * Cached like the other capability answers, keyed by ExtensionModuleCapResp's class name.
     */
    @GET("/ISAPI/SecurityCP/Configuration/extensionModule/capabilities?format=json")
    fun getExtensionModuleCap(@DeviceSerial deviceId: String): Observable<ExtensionModuleCapResp>

    /**
     * Takes the same ExtensionModuleResp type that getSingleExtensionModule returns, so a module
     * that was read can be edited and sent back.
     */
    @PUT("/ISAPI/SecurityCP/Configuration/extensionModule/{id}?format=json")
    fun setExtensionConfig(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body req: ExtensionModuleResp): Observable<BaseResponseStatusResp>

    /**
     * A statusCode other than 1 reaches the caller as a BaseISAPIException.
     */
    @DELETE("/ISAPI/SecurityCP/Configuration/extensionModule/{id}?format=json")
    fun deleteExtensionModule(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<BaseResponseStatusResp>

    // ---- axzone: a zone's settings ----
    @PUT("/ISAPI/SecurityCP/Configuration/zones/{id}?format=json")
    fun setZoneConfig(@DeviceSerial deviceId: String, @Path("id") id: Int, @Body req: com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo): Observable<BaseResponseStatusResp>

    /**
     * Axiom2HttpUtil maps this typed answer to Any, so its callers must cast it back.
     */
    @GET("/ISAPI/SecurityCP/Configuration/transmitter/externalDetector/capabilities?format=json")
    fun getTransmitterExternalDetectorCap(@DeviceSerial deviceId: String, @Body param: TransmitterParam): Observable<TransmitterExternalDetectorCapResp>

    // ---- axdetect: a zone's settings wrapped, and its detector's settings ----
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}?format=json")
    fun getZoneConfigById(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo>

    /**
     * Each per-kind read below shares the zone id with getZoneConfigById and differs only in the
     * path segment and the bean it decodes.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/pircam?format=json")
    fun getPircamItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp>

    /**
     * Answers with the bean for a panic button zone.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/panicButton?format=json")
    fun getPanicButtonItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp>

    /**
     * Kept apart from the slim variant below, with its own path and bean.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/magneticContact?format=json")
    fun getMagneticContactItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp>

    /**
     * The slim contact has a distinct path segment and response type from the plain magnetic
     * contact.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/slimMagneticContact?format=json")
    fun getSlimMagneticContactItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp>

    /**
     * The first of three infrared kinds, each with its own path and bean.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/passiveInfraredDetector?format=json")
    fun getPassiveInfraredDetectorItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp>

    /**
     * The curtain variant is read through its own segment, not the passive infrared one.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/curtainInfraredDetector?format=json")
    fun getCurtainInfraredDetectorItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp>

    /**
     * Dual technology detectors have their own segment and bean as well.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/indoorDualTechnologyDetector?format=json")
    fun getIndoorDualTechnologyDetectorItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp>

    /**
     * This is the plain glass break path; the wireless variant has a separate one below.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/glassBreakDetector?format=json")
    fun getGlassBreakDetectorItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp>

    /**
     * The path ends in magnetShockDetector, while the method name leaves out Detector.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/magnetShockDetector?format=json")
    fun getMagnetShockItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp>

    /**
     * The path ends in waterLeakDetector, while the method name leaves out Detector.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/waterLeakDetector?format=json")
    fun getWaterLeakItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp>

    /**
     * The wireless glass break read, separate from the glassBreakDetector path above.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/wirelessGlassBreakDetector?format=json")
    fun getWirelessGlassBreakItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp>

    /**
     * A wireless smoke zone is read through this segment only.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/wirelessSmokeDetector?format=json")
    fun getWirelessSmokeItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp>

    /**
     * The last per-kind read. Like the others, Axiom2HttpUtil wraps it in its status check without
     * caching it.
     */
    @GET("/ISAPI/SecurityCP/Configuration/zones/{id}/temperatureHumidityDetector?format=json")
    fun getTemperatureHumidityDetectorItemConfig(@DeviceSerial deviceId: String, @Path("id") id: Int): Observable<com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp>
}
