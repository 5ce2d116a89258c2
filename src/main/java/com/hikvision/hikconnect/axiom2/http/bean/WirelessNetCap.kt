/*
 * Maps the Wireless capability XML with Simple XML, telling which wireless network settings and
 * option values a device supports. Most option fields are XmlOptStringResp (a value plus an opt
 * list) or XmlRangeIntResp (min and max), and the nested classes mirror the security, WEP, WPA and
 * access-point blocks. Every element is optional, so an absent one leaves null, or false for the
 * Boolean flags.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false lets the parser skip XML elements that have no matching field here.
 */
@Root(name = "Wireless", strict = false)
class WirelessNetCap : IsapiData {

    @field:Element(name = "enabled", required = false)
    var enabled: Boolean = false

    @field:Element(name = "channel", required = false)
    var channel: XmlOptStringResp? = null

    @field:Element(name = "protocol", required = false)
    var protocol: XmlOptStringResp? = null

    @field:Element(name = "ssid", required = false)
    var ssid: XmlRangeIntResp? = null

    @field:Element(name = "wmmEnabled", required = false)
    var wmmEnabled: Boolean = false

    @field:Element(name = "wirelessNetworkMode", required = false)
    var wirelessNetworkMode: XmlOptStringResp? = null  //无线网络工作模式

    @field:Element(name = "WirelessSecurity", required = false)
    var wirelessSecurity: WirelessSecurity? = null

    /**
     * Inline, so each AccessPointList element sits directly under Wireless with no wrapper, and
     * several of them fill the list in order.
     */
    @field:ElementList(entry = "AccessPointList", inline = true, required = false)
    var accessPointList: List<AccessPointList>? = null

    @field:Element(name = "isSupportConnectStatus", required = false)
    var isSupportConnectStatus: Boolean = false

    @field:Element(name = "workScene", required = false) // 工作场景
    var workScene: XmlOptStringResp? = null

    /**
     * Holds the WPA and WEP option blocks; each stays null when its element is missing.
     */
    @Root(name = "WirelessSecurity", strict = false)
    class WirelessSecurity {
        @field:Element(name = "support64bitKey", required = false)
        var support64bitKey: XmlOptStringResp? = null

        @field:Element(name = "securityMode", required = false)
        var securityMode: XmlOptStringResp? = null

        @field:Element(name = "WPA", required = false)
        var wpa: Wpa? = null

        @field:Element(name = "WEP", required = false)
        var wep: Wep? = null
    }

    @Root(name = "WEP", strict = false)
    class Wep {
        @field:Element(name = "authenticationType", required = false)
        var authenticationType: XmlOptStringResp? = null

        @field:Element(name = "defaultTransmitKeyIndex", required = false)
        var defaultTransmitKeyIndex: XmlRangeIntResp? = null

        @field:Element(name = "wepKeyLength", required = false)
        var wepKeyLength: XmlOptStringResp? = null

        @field:Element(name = "EncryptionKeyList", required = false)
        var encryptionKeyList: EncryptionKeyList? = null
    }

    @Root(name = "EncryptionKeyList", strict = false)
    class EncryptionKeyList {
        /**
         * Not inline, so the keys are read from inside an encryptionKey wrapper element.
         */
        @field:ElementList(name = "encryptionKey", required = false)
        var encryptionKey: List<String>? = null //WEP加密密钥
    }

    @Root(name = "WPA", strict = false)
    class Wpa {
        @field:Element(name = "algorithmType", required = false)
        var algorithmType: XmlOptStringResp? = null

        @field:Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: XmlOptStringResp? = null

        /**
         * Plain string rather than an option object, so it carries only the text of sharedKey.
         */
        @field:Element(name = "sharedKey", required = false)
        var sharedKey: String? = null
    }

    @Root(name = "AccessPointList", strict = false)
    class AccessPointList {
        @field:Element(name = "InterfaceDisplay", required = false)
        var interfaceDisplay: InterfaceDisplay? = null
    }

    @Root(name = "InterfaceDisplay", strict = false)
    class InterfaceDisplay {
        /**
         * Not inline: the TableElement entries are read from inside a TableElementList wrapper.
         */
        @field:ElementList(name = "TableElementList", required = false)
        var tableElementList: MutableList<TableElement>? = null
    }

    @Root(name = "TableElement", strict = false)
    class TableElement {
        /**
         * Each entry is a TableElement element that contains another TableElement holding the text
         * and opt attribute.
         */
        @field:Element(name = "TableElement", required = false)
        var tableElement: XmlOptStringResp?= null
    }
}
