/*
 * Parses an accessPointList XML body into a list of access point records, one per accessPoint
 * child element. Unknown elements are skipped, and any field whose element is absent stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "accessPointList", strict = false)
class WirelessAccessPointResp : IsapiData {

    /**
     * With inline = true, the accessPoint elements are direct children of the root with no
     * wrapper. The list is null when the body has none.
     */
    @field:ElementList(name = "accessPoint", required = false, inline = true)
    var accessPointList: List<AccessPoint>? = null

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

        /**
         * Here signalStrength is parsed as an integer, whereas WirelessAccessPointInfo.AccessPoint
         * reads the same element as a String.
         */
        @field:Element(name = "signalStrength", required = false)
        var signalStrength: Int? = null

        @field:Element(name = "securityMode", required = false)
        var securityMode: String? = null

        @field:Element(name = "connected", required = false)
        var connected: Boolean? = null

    }
}
