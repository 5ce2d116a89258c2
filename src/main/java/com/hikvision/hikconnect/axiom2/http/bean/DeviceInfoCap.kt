/*
 * XML model of a device's DeviceInfo document, filled by the Simple XML library. Every element is
 * optional, and strict = false makes the parser skip elements not declared here, so replies with
 * more or fewer fields still parse. Nested classes map the DetailAbnormalStatus flags and the
 * languageType element, which has both an attribute and text. Absent elements keep the Kotlin
 * defaults: null for objects, 0 for Int and false for Boolean.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "DeviceInfo", strict = false)
class DeviceInfoCap : IsapiData {

    /**
     * The field: target places each annotation on the backing field that Simple XML reads.
     */
    @field:Element(name = "bootVersion", required = false)
    var bootVersion: String? = null

    @field:Element(name = "bootReleasedDate", required = false)
    var bootReleasedDate: String? = null

    /**
     * 设备类型
     */
    @field:Element(name = "deviceType", required = false)
    var deviceType: String? = null

    /**
     * 硬件版本
     */
    @field:Element(name = "hardwareVersion", required = false)
    var hardwareVersion: String? = null

    @field:Element(name = "serialNumber", required = false)
    var serialNumber: String? = null

    @field:Element(name = "macAddress", required = false)
    var macAddress: String? = null

    /**
     * 设备名称
     */
    @field:Element(name = "deviceName", required = false)
    var deviceName: String? = null

    /**
     * 软固件版本
     */
    @field:Element(name = "firmwareVersion", required = false)
    var firmwareVersion: String? = null

    /**
     * 软固件版本日期
     */
    @field:Element(name = "firmwareReleasedDate", required = false)
    var firmwareReleasedDate: String? = null

    @field:Element(name = "encoderVersion", required = false)
    var encoderVersion: String? = null

    @field:Element(name = "encoderReleasedDate", required = false)
    var encoderReleasedDate: String? = null

    @field:Element(name = "decoderVersion", required = false)
    var decoderVersion: String? = null

    @field:Element(name = "decoderReleasedDate", required = false)
    var decoderReleasedDate: String? = null

    @field:Element(name = "deviceStatus", required = false)
    var deviceStatus: String? = null

    /**
     *  设备型号
     */
    @field:Element(name = "model", required = false)
    var model: String? = null

    /**
     * A missing Int element reads as 0, so a reply without actualFloorNum cannot be told apart
     * from one reporting 0.
     */
    @field:Element(name = "actualFloorNum", required = false)
    var actualFloorNum: Int = 0

    @field:Element(name = "charEncodeFormat", required = false)
    var charEncodeFormat: String? = null

    @field:Element(name = "deviceDescription", required = false)
    var deviceDescription: String? = null

    @field:Element(name = "telecontrolID", required = false)
    var telecontrolID: Int = 0

    /**
     * A missing capacity reads as 0, so any division by it must check for zero first.
     */
    @field:Element(name = "capacity", required = false)
    var capacity: Int = 0

    @field:Element(name = "usedCapacity", required = false)
    var usedCapacity: Int = 0

    @field:Element(name = "deviceLocation", required = false)
    var deviceLocation: String? = null

    @field:Element(name = "systemContact", required = false)
    var systemContact: String? = null

    /**
     * Parsed into LanguageTypeInfo rather than a String because the element carries an opt
     * attribute besides its text.
     */
    @field:Element(name = "languageType", required = false)
    var languageType: LanguageTypeInfo? = null

    @field:Element(name = "deviceID", required = false)
    var deviceID: String? = null

    /**
     * A missing supportBeep reads as false, the same as an explicit false.
     */
    @field:Element(name = "supportBeep", required = false)
    var supportBeep: Boolean = false

    @field:Element(name = "firmwareVersionInfo", required = false)
    var firmwareVersionInfo: String? = null

    /**
     * The XML name is set by the annotation, so renaming this property would not change parsing.
     */
    @field:Element(name = "DetailAbnormalStatus", required = false)
    var DetailAbnormalStatus: DetailAbnormalStatusInfo? = null

    /**
     * Nullable, unlike supportBeep, so an absent element stays null and differs from false.
     */
    @field:Element(name = "isResetDeviceLanguage", required = false)
    var isResetDeviceLanguage: Boolean? = null

    @field:Element(name = "softwareVersion", required = false)
    var softwareVersion: String? = null

    /**
     * Each flag defaults to false, so an absent element and an explicit false look alike.
     */
    @Root(name = "DetailAbnormalStatus", strict = false)
    class DetailAbnormalStatusInfo {

        @field:Element(name = "recordError", required = false)
        var recordError: Boolean = false

        @field:Element(name = "hardDiskFull", required = false)
        var hardDiskFull: Boolean = false

        @field:Element(name = "hardDiskError", required = false)
        var hardDiskError: Boolean = false

        @field:Element(name = "raidLogicDiskError", required = false)
        var raidLogicDiskError: Boolean = false

        @field:Element(name = "ethernetBroken", required = false)
        var ethernetBroken: Boolean = false

        @field:Element(name = "ipaddrConflict", required = false)
        var ipaddrConflict: Boolean = false

        @field:Element(name = "illegalAccess", required = false)
        var illegalAccess: Boolean = false

        @field:Element(name = "spareWorkDeviceError", required = false)
        var spareWorkDeviceError: Boolean = false


    }

    /**
     * Maps an element such as <languageType opt="...">text</languageType>: the opt attribute goes
     * to opt and the element's text to value.
     */
    @Root(name = "languageType", strict = false)
    class LanguageTypeInfo {

        @field:Attribute(name = "opt", required = false)
        var opt: String? = null

        @field:Text(required = false)
        var value: String? = null
    }

}
