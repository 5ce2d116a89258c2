/*
 * Maps a Wireless XML body to objects through Simple XML annotations. The root holds the enabled
 * flag, SSID and network mode, plus a WirelessSecurity block that in turn holds a security mode
 * and optional WEP and WPA blocks. WEP keys sit one level further down, in EncryptionKey's list.
 * Because strict = false, the parser skips elements these classes do not declare. Because each
 * field has required = false, a missing element leaves the Kotlin default (false or null) in
 * place.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Wireless", strict = false)
class WirelessAccessPointInfo : IsapiData {
    /**
     * Unlike the other fields, this one defaults to false rather than null, so a body without an
     * enabled element reads as disabled.
     */
    @field:Element(name = "enabled", required = false)
    var enabled: Boolean = false

    @field:Element(name = "ssid", required = false)
    var ssid: String? = null

    @field:Element(name = "wirelessNetworkMode", required = false)
    var wirelessNetworkMode: String? = null

    @field:Element(name = "WirelessSecurity", required = false)
    var wirelessSecurity: WirelessSecurity? = null

    @Root(name = "WirelessSecurity", strict = false)
    class WirelessSecurity {
        @field:Element(name = "securityMode", required = false)
        var securityMode: String? = null
        @field:Element(name = "WEP", required = false)
        var wep: Wep? = null
        @field:Element(name = "WPA", required = false)
        var wpa: Wpa? = null
    }

    @Root(name = "WEP", strict = false)
    class Wep {
        @field:Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int? = null
        @field:Element(name = "authenticationType", required = false)
        var authenticationType: String? = null
        /**
         * The XML element is EncryptionKeyList, but it maps to a single EncryptionKey object that
         * wraps the actual list.
         */
        @field:Element(name = "EncryptionKeyList", required = false)
        var encryptionKey: EncryptionKey? = null

    }

    @Root(name = "WPA", strict = false)
    class Wpa {
        @field:Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int? = null
        @field:Element(name = "sharedKey", required = false)
        var sharedKey: String? = null
    }

    @Root(name = "EncryptionKeyList", strict = false)
    class EncryptionKey {
        /**
         * With inline = true, the encryptionKey entries sit directly inside EncryptionKeyList with
         * no extra wrapper element. The list stays null when no entries are present.
         */
        @field:ElementList(required = false, inline = true, entry = "encryptionKey")
        var encryptionKeyList: MutableList<String>? = null

    }


    /**
     * This class describes one scanned access point with every field optional. Here signalStrength
     * is kept as raw text.
     */
    @Root(name = "accessPoint", strict = false)
    class AccessPoint {

        @field:Element(name = "id", required = false)
        var id: Int? = null

        @field:Element(name = "channel", required = false)
        var channel: String? = null

        @field:Element(name = "speed", required = false)
        var speed: String? = null

        @field:Element(name = "networkMode", required = false)
        var networkMode: String? = null

        @field:Element(name = "ssid", required = false)
        var ssid: String? = null

        @field:Element(name = "signalStrength", required = false)
        var signalStrength: String? = null

        @field:Element(name = "securityMode", required = false)
        var securityMode: String? = null

        @field:Element(name = "connected", required = false)
        var connected: Boolean? = null

    }
}
