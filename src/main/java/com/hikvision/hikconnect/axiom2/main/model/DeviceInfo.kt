package com.hikvision.hikconnect.axiom2.main.model

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import java.io.Serializable

/**
 * One device of the panel as its home lists it: a detector, siren, keypad or output with its
 * state; an output has its own output id and state. A transmitter or wired module keeps the ids
 * of the zones and outputs behind it.
 */
class DeviceInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var status: String? = null
    var outputId: Int = 0
    var outputStatus: String? = null
    var typeEnum: ExtDevType = ExtDevType.Detector
    var model: String? = null
    var externalZoneLidList: ArrayList<Int>? = null
    var externalOutputIdList: ArrayList<Int>? = null
    /** The camera linked to a zone (its serial and channel), if any. */
    var linkedSerial: String? = null
    var linkedChannel: Int = 0
    /** The areas the device is linked to, and their names. */
    var subSysId: MutableList<Int>? = null
    var subSysName: String? = null
    /** What its status page shows first: number, firmware, detector kind, siren colour, access module, last status. */
    var deviceNo: Int? = null
    var version: String? = null
    var detectorType: DetectorType? = null
    var sirenColor: String? = null
    var accessModuleType: String? = null
    /** The zone a single transmitter stands for, and its channel. */
    var relateZoneId: Int? = null
    var bypass: Int = 0
    var temperature: Int? = null
    var signal: Int? = null
    var chargeValue: Int? = null
    var charge: String? = null
    var tamperEvident: Boolean? = null

    /** A detector wired to the panel (or a wired module) rather than wireless. */
    fun wiredDetector(): Boolean = accessModuleType?.startsWith("localWired") == true

    /** A transmitter with several channels (its own settings screen) rather than one zone. */
    fun multiTransmitter(): Boolean = (externalZoneLidList?.size ?: 0) + (externalOutputIdList?.size ?: 0) > 1
}
