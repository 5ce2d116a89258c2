/*
 * Loads one detector's status, zone configuration and type-specific item settings from the alarm
 * host as parallel requests, then passes the combined result to setZoneData. loadDetectorStatus
 * builds the request list and merges it. Each response is sorted by its class in onNext, into two
 * presenter fields and one local variable. Only after every request has finished does onComplete
 * check that both the zone status and the zone config arrived. A failed request goes to onError
 * instead, and either path can end in showLoadFailure.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType.*
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Builds the detector details from separate status, zone-config and item-config requests;
 * sessionKey, deviceInfo, view, subscribe and setZoneData come from DetectorStatusPresenter.
 */
class DetectorStatusV1Presenter(extDevInfo: DeviceInfo, view: DetectorStatusContract.View2) : DetectorStatusPresenter(extDevInfo, view) {

    /**
     * Zone config taken from the ZoneItemConfigInfo reply in onNext and read in onComplete; if it
     * is still null there, the load is reported as failed.
     */
    var zoneConfig2: ZoneConfigResp? = null
    /**
     * Host status from the AlarmHostStatusResp reply; onComplete reads only the first entry of its
     * zoneList.
     */
    var alarmHostStatus: AlarmHostStatusResp.HostStatus? = null

    override fun loadDetectorStatus(detectorId: Int) {
        // Holds the requests for this load: two always, plus a third when the detector type has an
        // item-config request.
        val obList = ArrayList<Observable<*>>()
        // Asks for zone status with a one-element zone list holding only detectorId, so the reply
        // is expected to carry this detector as entry 0 of zoneList.
        obList.add(Axiom2HttpUtil.getExternalDeviceStatus(sessionKey, AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().apply {
                val zones = mutableListOf<Int>()
                zones.add(detectorId)
                zoneStatus = true
                zoneNo = zones
            }
        }))
        obList.add(Axiom2HttpUtil.getZoneConfigById(sessionKey, detectorId))

        // The type-specific item configuration is requested alongside status and zone config
        when(deviceInfo.detectorType) {
            PANIC_BUTTON -> obList.add(Axiom2HttpUtil.getPanicButtonItemConfig(sessionKey, detectorId))
            MAGNETIC_CONTACT -> obList.add(Axiom2HttpUtil.getMagneticContactItemConfig(sessionKey, detectorId))
            SLIM_MAGNETIC_CONTACT_DETECTOR -> obList.add(Axiom2HttpUtil.getSlimMagneticContactItemConfig(sessionKey, detectorId))
            PASSIVE_INFRARED_DETECTOR -> obList.add(Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(sessionKey, detectorId))
            CURTAIN_INFRARED_DETECTOR -> obList.add(Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(sessionKey, detectorId))
            PIRCAM_DETECTOR -> obList.add(Axiom2HttpUtil.getPircamItemConfig(sessionKey, detectorId))
            INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> obList.add(Axiom2HttpUtil.getIndoorDualTechnologyDetectorItemConfig(sessionKey, detectorId))
            GLASS_BREAK_DETECTOR -> obList.add(Axiom2HttpUtil.getGlassBreakDetectorItemConfig(sessionKey, detectorId))
            MAGNET_SHOCK_DETECTOR -> obList.add(Axiom2HttpUtil.getMagnetShockItemConfig(sessionKey, detectorId))
            // The ceiling PIR reuses the passive infrared item request, so its reply lands in the
            // PassiveInfraredDetectorItemResp branch of onNext.
            WIRELESS_PIR_CEILING_DETECTOR -> obList.add(Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(sessionKey, detectorId))
            // Both wireless curtain models reuse the curtain infrared item request and its onNext
            // branch.
            WIRELESS_DTAM_CURTAIN_DETECTOR -> obList.add(Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(sessionKey, detectorId))
            WIRELESS_PIR_CURTAIN_DETECTOR -> obList.add(Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(sessionKey, detectorId))
            // The external magnet model reuses the magnetic contact item request.
            WIRELESS_EXTERNAL_MAGNET_DETECTOR -> obList.add(Axiom2HttpUtil.getMagneticContactItemConfig(sessionKey, detectorId))
            WATER_LEAK_DETECTOR -> obList.add(Axiom2HttpUtil.getWaterLeakItemConfig(sessionKey, detectorId))
            WIRELESS_GLASS_BREAK_DETECTOR -> obList.add(Axiom2HttpUtil.getWirelessGlassBreakItemConfig(sessionKey, detectorId))
            WIRELESS_SMOKE_DETECTOR -> obList.add(Axiom2HttpUtil.getWirelessSmokeItemConfig(sessionKey, detectorId))
            WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> obList.add(Axiom2HttpUtil.getTemperatureHumidityDetectorItemConfig(sessionKey, detectorId))
            else -> {}
        }
        // Type-specific settings, set from onNext. They stay null when the detector type has no
        // item request or the reply is not a handled class, and are then passed to setZoneData as
        // null.
        var itemResp: Any? = null
        // mergeDelayError runs all requests together and lets the others finish when one fails,
        // reporting the error only at the end. So onComplete runs only after every source
        // succeeded, when all onNext assignments are done. Example: if the item request fails but
        // status and config succeed, onError is called and onComplete is not.
        subscribe(Observable.mergeDelayError(obList), object : Axiom2Subscriber<Any>(view) {
            override fun onComplete() {
                // getOrNull turns an empty or missing zoneList into null instead of throwing, and
                // that leads to the failure view.
                val firstZone = alarmHostStatus?.zoneList?.getOrNull(0)?.Zone
                if (firstZone != null && this@DetectorStatusV1Presenter.zoneConfig2 != null) {
                    // The !! relies on the null check of the same field just above.
                    setZoneData(firstZone, zoneConfig2!!, itemResp)
                } else {
                    view.showLoadFailure(true)
                }
            }

            // Shows the failure state before the base subscriber's own error handling runs.
            override fun onError(tr: Throwable) {
                view.showLoadFailure(true)
                super.onError(tr)
            }

            // Replies arrive in no fixed order, so each is recognised by its class, not by its
            // place in obList; any other class is ignored.
            override fun onNext(t: Any) {
                if (t is AlarmHostStatusResp) {
                    alarmHostStatus = t.alarmHostStatus
                } else if (t is ZoneItemConfigInfo) {
                    zoneConfig2= t.Zone
                } else if (t is PircamItemResp) {
                    itemResp = t.pircam
                } else if (t is PanicButtonItemResp) {
                    itemResp = t.panicButton
                } else if (t is MagneticContactItemResp) {
                    itemResp = t.magneticContact
                } else if (t is SlimMagneticContactItemResp) {
                    itemResp = t.slimMagneticContact
                } else if (t is PassiveInfraredDetectorItemResp) {
                    itemResp = t.passiveInfraredDetector
                } else if (t is CurtainInfraredDetectorItemResp) {
                    itemResp = t.curtainInfraredDetector
                } else if (t is IndoorDualTechnologyDetectorItemResp) {
                    itemResp = t.indoorDualTechnologyDetector
                } else if (t is GlassBreakDetectorItemResp) {
                    itemResp = t.glassBreakDetector
                } else if (t is MagnetShockItemResp) {
                    itemResp = t.magneticShock
                } else if (t is WaterLeakItemResp) {
                    itemResp = t.waterLeakItem
                } else if (t is WirelessGlassBreakItemResp) {
                    itemResp = t.wirelessGlassBreak
                } else if (t is WirelessSmokeItemResp) {
                    itemResp = t.wirelessSmoke
                } else if (t is TemperatureHumidityDetectorItemResp) {
                    itemResp = t.temperatureHumidityDetector
                }
            }
        })
    }
}
