package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * strict = false skips unknown elements in the DeviceInfo XML instead of failing the parse.
 * Because every field has required = false, a missing element leaves that field at its default.
 */
@Root(name = "DeviceInfo", strict = false)
class DeviceInfoCap : IsapiData {

    @Element(name = "bootVersion", required = false)
    var bootVersion: String? = null

    @Element(name = "bootReleasedDate", required = false)
    var bootReleasedDate: String? = null

    /**
     * 设备类型
     */
    @Element(name = "deviceType", required = false)
    var deviceType: String? = null

    /**
     * 硬件版本
     */
    @Element(name = "hardwareVersion", required = false)
    var hardwareVersion: String? = null

    @Element(name = "serialNumber", required = false)
    var serialNumber: String? = null

    @Element(name = "macAddress", required = false)
    var macAddress: String? = null

    /**
     * 设备名称
     */
    @Element(name = "deviceName", required = false)
    var deviceName: String? = null

    /**
     * 软固件版本
     */
    @Element(name = "firmwareVersion", required = false)
    var firmwareVersion: String? = null

    /**
     * 软固件版本日期
     */
    @Element(name = "firmwareReleasedDate", required = false)
    var firmwareReleasedDate: String? = null

    @Element(name = "encoderVersion", required = false)
    var encoderVersion: String? = null

    @Element(name = "encoderReleasedDate", required = false)
    var encoderReleasedDate: String? = null

    @Element(name = "decoderVersion", required = false)
    var decoderVersion: String? = null

    @Element(name = "decoderReleasedDate", required = false)
    var decoderReleasedDate: String? = null

    @Element(name = "deviceStatus", required = false)
    var deviceStatus: String? = null

    /**
     *  设备型号
     */
    @Element(name = "model", required = false)
    var model: String? = null

    /**
     * Int fields here default to 0, so an absent element cannot be told apart from a reported 0.
     */
    @Element(name = "actualFloorNum", required = false)
    var actualFloorNum: Int = 0

    @Element(name = "charEncodeFormat", required = false)
    var charEncodeFormat: String? = null

    @Element(name = "deviceDescription", required = false)
    var deviceDescription: String? = null

    @Element(name = "telecontrolID", required = false)
    var telecontrolID: Int = 0

    @Element(name = "capacity", required = false)
    var capacity: Int = 0

    @Element(name = "usedCapacity", required = false)
    var usedCapacity: Int = 0

    @Element(name = "deviceLocation", required = false)
    var deviceLocation: String? = null

    @Element(name = "systemContact", required = false)
    var systemContact: String? = null

    @Element(name = "languageType", required = false)
    var languageType: LanguageTypeInfo? = null

    @Element(name = "deviceID", required = false)
    var deviceID: String? = null

    /**
     * Defaults to false, so a missing element reads the same as false.
     */
    @Element(name = "supportBeep", required = false)
    var supportBeep: Boolean = false

    @Element(name = "firmwareVersionInfo", required = false)
    var firmwareVersionInfo: String? = null

    /**
     * The element name is capitalized, unlike its siblings. Simple XML matches names exactly, so
     * keep this casing.
     */
    @Element(name = "DetailAbnormalStatus", required = false)
    var DetailAbnormalStatus: DetailAbnormalStatusInfo? = null

    /**
     * Nullable, unlike supportBeep, so a missing element stays null rather than becoming false.
     */
    @Element(name = "isResetDeviceLanguage", required = false)
    var isResetDeviceLanguage: Boolean? = null

    @Element(name = "softwareVersion", required = false)
    var softwareVersion: String? = null

    /**
     * Every flag defaults to false, so an absent element or flag reads as no fault.
     */
    @Root(name = "DetailAbnormalStatus", strict = false)
    class DetailAbnormalStatusInfo {

        @Element(name = "recordError", required = false)
        var recordError: Boolean = false

        @Element(name = "hardDiskFull", required = false)
        var hardDiskFull: Boolean = false

        @Element(name = "hardDiskError", required = false)
        var hardDiskError: Boolean = false

        @Element(name = "raidLogicDiskError", required = false)
        var raidLogicDiskError: Boolean = false

        @Element(name = "ethernetBroken", required = false)
        var ethernetBroken: Boolean = false

        @Element(name = "ipaddrConflict", required = false)
        var ipaddrConflict: Boolean = false

        @Element(name = "illegalAccess", required = false)
        var illegalAccess: Boolean = false

        @Element(name = "spareWorkDeviceError", required = false)
        var spareWorkDeviceError: Boolean = false


    }

    /**
     * The opt attribute and the element text are mapped separately. Both are optional and stay
     * null when absent.
     */
    @Root(name = "languageType", strict = false)
    class LanguageTypeInfo {

        @Attribute(name = "opt", required = false)
        var opt: String? = null

        @Text(required = false)
        var value: String? = null
    }

}
