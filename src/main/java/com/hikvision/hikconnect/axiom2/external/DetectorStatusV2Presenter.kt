/*
 * Loads the status of a detector or an IPC zone with a single request and leaves the reply to a
 * subscriber chosen by device type. The companion's extension helpers reshape one ZoneStatusInfo
 * into three forms: a ZoneStatusResp of status fields, a ZoneConfigResp of zone settings, and the
 * per-type sub-object picked by a detector type string. @JvmStatic also exposes each helper to
 * Java as a static method that takes the presenter as its first argument.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType.*
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.ExternalStatusSubscriber
import unnamed.ZoneStatusSubscriber

class DetectorStatusV2Presenter(extDevInfo: DeviceInfo, view: DetectorStatusContract.View2) : DetectorStatusPresenter(extDevInfo, view) {

    companion object {

        /**
         * Copies the status fields one by one into a new ZoneStatusResp. A null statusInfo still
         * returns an object, with every copied field null.
         */
        @JvmStatic
        fun DetectorStatusV2Presenter.toZoneStatusResp(statusInfo: ZoneStatusInfo?): ZoneStatusResp {
            return ZoneStatusResp().apply {
                id = statusInfo?.id
                name = statusInfo?.zoneName
                model = statusInfo?.model
                bypassed = statusInfo?.bypassed
                temperature = statusInfo?.temperature
                signal = statusInfo?.signal
                chargeValue = statusInfo?.chargeValue
                charge = statusInfo?.charge
                tamperEvident = statusInfo?.tamperEvident
                isViaRepeater = statusInfo?.isViaRepeater
                repeaterName = statusInfo?.repeaterName
                status = statusInfo?.status
                alarm = statusInfo?.alarm
                reason = statusInfo?.reason
                // Read from the nested panicButton part, so it is null whenever the info has no
                // such part.
                pollingOptionEnable = statusInfo?.panicButton?.pollingOptionEnable
                magnetShockCurrentStatus = statusInfo?.magnetShockCurrentStatus
                magnetOpenStatus = statusInfo?.magnetOpenStatus
                deviceNo = statusInfo?.deviceNo
                version = statusInfo?.version
                abnormalOrNot = statusInfo?.abnormalOrNot
                abnormalReason = statusInfo?.abnormalReason
            }
        }

        /**
         * Fills only zone type, the enter and exit delays, name and detector type; no other config
         * field is set here.
         */
        @JvmStatic
        fun DetectorStatusV2Presenter.toZoneConfig(statusInfo: ZoneStatusInfo?): ZoneConfigResp {
            return ZoneConfigResp().apply {
                zoneType = statusInfo?.zoneType
                enterDelay = statusInfo?.enterDelay
                exitDelay = statusInfo?.exitDelay
                zoneName = statusInfo?.zoneName
                detectorType = statusInfo?.detectorType
            }
        }

        /**
         * Maps the type string through DetectorType.getDetectorType and returns the matching
         * sub-object. Some types share a source: both magnet shock types read magnetShockDetector,
         * and the ceiling PIR reads passiveInfraredDetector. Both wireless curtains read
         * curtainInfraredDetector, and the external magnet reads magneticContact. Unlisted types
         * return null.
         */
        @JvmStatic
        fun DetectorStatusV2Presenter.getDetectorStatusByType(statusInfo: ZoneStatusInfo?, type: String?): Any? {
            return when(DetectorType.getDetectorType(type)) {
                PASSIVE_INFRARED_DETECTOR -> statusInfo?.passiveInfraredDetector
                PIRCAM_DETECTOR -> statusInfo?.pircam
                MAGNETIC_CONTACT -> statusInfo?.magneticContact
                SLIM_MAGNETIC_CONTACT_DETECTOR -> statusInfo?.slimMagneticContact
                PANIC_BUTTON -> statusInfo?.panicButton
                INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> statusInfo?.indoorDualTechnologyDetector
                CURTAIN_INFRARED_DETECTOR -> statusInfo?.curtainInfraredDetector
                GLASS_BREAK_DETECTOR -> statusInfo?.glassBreakDetector
                MAGNET_SHOCK_DETECTOR -> statusInfo?.magnetShockDetector
                WIRELESS_MAGNET_SHOCK_DETECTOR -> statusInfo?.magnetShockDetector
                WIRELESS_PIR_CEILING_DETECTOR -> statusInfo?.passiveInfraredDetector
                WIRELESS_DTAM_CURTAIN_DETECTOR -> statusInfo?.curtainInfraredDetector
                WIRELESS_PIR_CURTAIN_DETECTOR -> statusInfo?.curtainInfraredDetector
                WIRELESS_EXTERNAL_MAGNET_DETECTOR -> statusInfo?.magneticContact
                WATER_LEAK_DETECTOR -> statusInfo?.waterLeakDetector
                WIRELESS_GLASS_BREAK_DETECTOR -> statusInfo?.wirelessGlassDetector
                WIRELESS_SMOKE_DETECTOR -> statusInfo?.wirelessSmokeDetector
                WIRELESS_HEAT_DETECTOR -> statusInfo?.heatDetector
                WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> statusInfo?.temperatureHumidityDetector
                WIRELESS_CO_DETECTOR -> statusInfo?.cODetector
                WIRELESS_OUTDOOR_DETECTOR -> statusInfo?.outdoorDetector
                else -> null
            }
        }

    }

    /**
     * Only the Detector and IPCZone device types send a request; for any other type nothing is
     * loaded or shown.
     */
    override fun loadDetectorStatus(detectorId: Int) {
        if (deviceInfo.typeEnum == ExtDevType.Detector) {
            // A detector is fetched directly by id from the zone status call.
            subscribe(Axiom2HttpUtil.getZoneStatusById(sessionKey, detectorId),
                ZoneStatusSubscriber(this, view)
            )
        } else if (deviceInfo.typeEnum == ExtDevType.IPCZone) {
            // An IPC zone goes through the external device status call, asking for IPC zone status
            // with detectorId as the only channel ID.
            subscribe(Axiom2HttpUtil.getExternalDeviceStatus(sessionKey, AlarmHostStatusCondInfo().apply {
                alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().apply {
                    IPCZoneStatus = true
                    // A fresh list is assigned just before the add, so the add goes into that new
                    // list.
                    channelID = mutableListOf()
                    channelID?.add(detectorId)
                }
            }), ExternalStatusSubscriber(this, view))
        }
    }
}
