package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A zone's settings on the panel (GET/PUT /ISAPI/SecurityCP/Configuration/zones/{id}, wrapped as
 * ZoneItemConfigInfo's Zone): its detector, the transmitter channel it sits on, its wiring
 * (contact mode, resistances, pulse sensitivity), a second (extend) zone on the same input, or the
 * zone it is linked with.
 */
class ZoneConfigResp : BaseResponseStatusResp() {
    var id: Int? = null
    var zoneName: String? = null
    var zoneType: String? = null
    var detectorType: String? = null
    var detectorSubType: String? = null
    var moduleChannel: Int? = null
    var detectorContactMode: String? = null
    var pulseSensitivity: Int? = null
    var alarmResistence: Double? = null
    var tamperResistence: Double? = null
    var swingerLimitActivation: Int? = null
    var doubleZoneCfgEnable: Boolean? = null
    var extendZoneNo: Int? = null
    var extendZoneName: String? = null
    var relatedZoneNo: Int? = null
    var relatedZoneName: String? = null
    var bypassEnabled: Boolean? = null
    var enterDelay: Int? = null
    var exitDelay: Int? = null

    /** A newer zone status renames the zone. */
    fun updateByZoneStatus(status: ZoneStatusResp) {
        status.name?.let { zoneName = it }
    }
}
