package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false makes the parser skip elements and attributes of the reply that are not mapped
 * here.
 */
@Root(name = "Wireless", strict = false)
class WirelessNetCap : IsapiData {

    /**
     * If the element is missing, this and the other Boolean flags stay false, so false also covers
     * "not sent".
     */
    @Element(name = "enabled", required = false)
    var enabled: Boolean = false

    @Element(name = "channel", required = false)
    var channel: XmlOptStringResp? = null

    @Element(name = "protocol", required = false)
    var protocol: XmlOptStringResp? = null

    /**
     * ssid is read as a min/max range. Only its attributes are mapped, and its text is dropped.
     */
    @Element(name = "ssid", required = false)
    var ssid: XmlRangeIntResp? = null

    @Element(name = "wmmEnabled", required = false)
    var wmmEnabled: Boolean = false

    @Element(name = "wirelessNetworkMode", required = false)
    var wirelessNetworkMode: XmlOptStringResp? = null  //无线网络工作模式

    /**
     * This is null when the reply has no WirelessSecurity. WPA and WEP inside it are each null
     * when absent too.
     */
    @Element(name = "WirelessSecurity", required = false)
    var wirelessSecurity: WirelessSecurity? = null

    @Element(name = "AccessPointList", required = false)
    var accessPointList: List<AccessPointList>? = null

    @Element(name = "isSupportConnectStatus", required = false)
    var isSupportConnectStatus: Boolean = false

    @Element(name = "workScene", required = false) // 工作场景
    var workScene: XmlOptStringResp? = null

    @Root(name = "WirelessSecurity", strict = false)
    class WirelessSecurity {
        @Element(name = "support64bitKey", required = false)
        var support64bitKey: XmlOptStringResp? = null

        @Element(name = "securityMode", required = false)
        var securityMode: XmlOptStringResp? = null

        @Element(name = "WPA", required = false)
        var wpa: Wpa? = null

        @Element(name = "WEP", required = false)
        var wep: Wep? = null
    }

    @Root(name = "WEP", strict = false)
    class Wep {
        @Element(name = "authenticationType", required = false)
        var authenticationType: XmlOptStringResp? = null

        @Element(name = "defaultTransmitKeyIndex", required = false)
        var defaultTransmitKeyIndex: XmlRangeIntResp? = null

        @Element(name = "wepKeyLength", required = false)
        var wepKeyLength: XmlOptStringResp? = null

        @Element(name = "EncryptionKeyList", required = false)
        var encryptionKeyList: EncryptionKeyList? = null
    }

    @Root(name = "EncryptionKeyList", strict = false)
    class EncryptionKeyList {
        @ElementList(name = "encryptionKey", required = false)
        var encryptionKey: List<String>? = null //WEP加密密钥
    }

    @Root(name = "WPA", strict = false)
    class Wpa {
        @Element(name = "algorithmType", required = false)
        var algorithmType: XmlOptStringResp? = null

        @Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: XmlOptStringResp? = null

        /**
         * sharedKey is a plain string, unlike the other WPA fields, which are option wrappers.
         */
        @Element(name = "sharedKey", required = false)
        var sharedKey: String? = null
    }

    @Root(name = "AccessPointList", strict = false)
    class AccessPointList {
        @ElementList(name = "InterfaceDisplay", required = false)
        var interfaceDisplay: InterfaceDisplay? = null
    }

    @Root(name = "InterfaceDisplay", strict = false)
    class InterfaceDisplay {
        @ElementList(name = "TableElementList", required = false)
        var tableElementList: MutableList<TableElement>? = null
    }

    @Root(name = "TableElement", strict = false)
    class TableElement {
        @Element(name = "TableElement", required = false)
        var tableElement: XmlOptStringResp?= null
    }
}
