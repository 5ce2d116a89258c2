/*
 * Describes the allowed values for each setting of an Ehome entry, read from XML with Simple XML,
 * where each element maps to an OptValue or a MinMaxRange. Its element names mirror those of
 * EHomeInfo, which holds the actual values, plus GPRSAddressingFormatType and ISUPID, which
 * EHomeInfo does not read. Every element is optional, so a missing one leaves its field null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false makes the parser skip any child element of Ehome not declared here instead of
 * failing.
 */
@Root(name = "Ehome", strict = false)
class EHomeCap : IsapiData {
    /**
     * Element names are case-sensitive, so the upper-case property names match the XML tags
     * exactly as written.
     */
    @field:Element(name = "GPRSAddressingFormatType", required = false)
    var GPRSAddressingFormatType: OptValue? = null
    @field:Element(name = "ISUPID", required = false)
    var ISUPID: MinMaxRange? = null
    @field:Element(name = "addressingFormatType", required = false)
    var addressingFormatType: OptValue? = null
    @field:Element(name = "deviceID", required = false)
    var deviceID: MinMaxRange? = null
    @field:Element(name = "enabled", required = false)
    var enabled: OptValue? = null
    @field:Element(name = "hostName", required = false)
    var hostName: MinMaxRange? = null
    @field:Element(name = "id", required = false)
    var id: MinMaxRange? = null
    @field:Element(name = "ipAddress", required = false)
    var ipAddress: MinMaxRange? = null
    @field:Element(name = "ipv6Address", required = false)
    var ipv6Address: MinMaxRange? = null
    @field:Element(name = "key", required = false)
    var key: MinMaxRange? = null
    @field:Element(name = "netWork", required = false)
    var netWork: OptValue? = null
    @field:Element(name = "periodicTestEnabled", required = false)
    var periodicTestEnabled: OptValue? = null
    @field:Element(name = "periodicTestTime", required = false)
    var periodicTestTime: MinMaxRange? = null
    @field:Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null
    @field:Element(name = "protocolVersion", required = false)
    var protocolVersion: OptValue? = null
    @field:Element(name = "registerStatus", required = false)
    var registerStatus: MinMaxRange? = null
    @field:Element(name = "version", required = false)
    var version: MinMaxRange? = null
    @field:Element(name = "voiceDeviceType", required = false)
    var voiceDeviceType: OptValue? = null
}
