/*
 * Describes a device's network capabilities as parsed by Simple XML from a root element named
 * NetworkCap. Each flag element maps to a nullable Boolean, and two nested elements map to the
 * small GB28181Cap and SnmpCap holders. Because the root is non-strict, elements not declared here
 * are skipped instead of failing the parse. Because every element is optional, a flag the device
 * omits stays null, so callers must treat null as separate from false. The class holds no logic;
 * reading code checks single fields after parsing.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "NetworkCap", strict = false)
class NetworkCapResp : IsapiData {

    @field:Element(name = "isSupportWireless", required = false)
    var isSupportWireless: Boolean? = null

    @field:Element(name = "isSupportBond", required = false)
    var isSupportBond: Boolean? = null

    @field:Element(name = "isSupport802_1x", required = false)
    var isSupport802_1x: Boolean? = null

    @field:Element(name = "isSupportWirelessServer", required = false)
    var isSupportWirelessServer: Boolean? = null

    @field:Element(name = "isSupportPPPoE", required = false)
    var isSupportPPPoE: Boolean? = null

    @field:Element(name = "isSupportDdns", required = false)
    var isSupportDdns: Boolean? = null

    @field:Element(name = "isSupportWirelessDial", required = false)
    var isSupportWirelessDial: Boolean? = null

    @field:Element(name = "isSupportSSH", required = false)
    var isSupportSSH: Boolean? = null

    @field:Element(name = "isSupportHttps", required = false)
    var isSupportHttps: Boolean? = null

    @field:Element(name = "isSupportFtp", required = false)
    var isSupportFtp: Boolean? = null

    @field:Element(name = "isSupportEhome", required = false)
    var isSupportEhome: Boolean? = null

    @field:Element(name = "isSupportEZVIZ", required = false)
    var isSupportEZVIZ: Boolean? = null

    @field:Element(name = "isSupportIPFilter", required = false)
    var isSupportIPFilter: Boolean? = null

    @field:Element(name = "isSupportTestAsynEmail", required = false)
    var isSupportTestAsynEmail: Boolean? = null

    @field:Element(name = "isSupportGetAsynTestEmailResult", required = false)
    var isSupportGetAsynTestEmailResult: Boolean? = null

    @field:Element(name = "isSupportNtp", required = false)
    var isSupportNtp: Boolean? = null

    /**
     * Null when the device sends no GB28181Cap element; if the element is present, its inner flag
     * can still be null on its own.
     */
    @field:Element(name = "GB28181Cap", required = false)
    var gB28181Cap: NetworkCapResp.GB28181Cap? = null

    @field:Element(name = "isSupportUpnp", required = false)
    var isSupportUpnp: Boolean? = null

    @field:Element(name = "isSupportPNP", required = false)
    var isSupportPNP: Boolean? = null

    @field:Element(name = "isSupportLinkTestStart", required = false)
    var isSupportLinkTestStart: Boolean? = null

    @field:Element(name = "isSupportLinkTestResult", required = false)
    var isSupportLinkTestResult: Boolean? = null

    @field:Element(name = "isSupportExtNetCfg", required = false)
    var isSupportExtNetCfg: Boolean? = null

    @field:Element(name = "SnmpCap", required = false)
    var snmpCap: NetworkCapResp.SnmpCap? = null

    /**
     * Non-strict, so child elements of GB28181Cap other than the one mapped here are ignored
     * rather than rejected.
     */
    @Root(name = "GB28181Cap", strict = false)
    class GB28181Cap {
        @field:Element(name = "isSupportGB28181Service", required = false)
        var isSupportGB28181Service: Boolean? = null
    }

    @Root(name = "SnmpCap", strict = false)
    class SnmpCap {
        @field:Element(name = "isSupport", required = false)
        var isSupport: Boolean? = null
    }
}
