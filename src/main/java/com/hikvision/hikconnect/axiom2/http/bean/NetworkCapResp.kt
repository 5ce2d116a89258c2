package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets the parser skip child elements this class does not declare instead of
 * failing the whole NetworkCap document.
 */
@Root(name = "NetworkCap", strict = false)
class NetworkCapResp : IsapiData {

    /**
     * Every flag is optional. A missing element leaves null, so null means "not reported", which
     * callers must not read as false.
     */
    @Element(name = "isSupportWireless", required = false)
    var isSupportWireless: Boolean? = null

    @Element(name = "isSupportBond", required = false)
    var isSupportBond: Boolean? = null

    @Element(name = "isSupport802_1x", required = false)
    var isSupport802_1x: Boolean? = null

    @Element(name = "isSupportWirelessServer", required = false)
    var isSupportWirelessServer: Boolean? = null

    @Element(name = "isSupportPPPoE", required = false)
    var isSupportPPPoE: Boolean? = null

    @Element(name = "isSupportDdns", required = false)
    var isSupportDdns: Boolean? = null

    @Element(name = "isSupportWirelessDial", required = false)
    var isSupportWirelessDial: Boolean? = null

    @Element(name = "isSupportSSH", required = false)
    var isSupportSSH: Boolean? = null

    @Element(name = "isSupportHttps", required = false)
    var isSupportHttps: Boolean? = null

    @Element(name = "isSupportFtp", required = false)
    var isSupportFtp: Boolean? = null

    @Element(name = "isSupportEhome", required = false)
    var isSupportEhome: Boolean? = null

    @Element(name = "isSupportEZVIZ", required = false)
    var isSupportEZVIZ: Boolean? = null

    @Element(name = "isSupportIPFilter", required = false)
    var isSupportIPFilter: Boolean? = null

    @Element(name = "isSupportTestAsynEmail", required = false)
    var isSupportTestAsynEmail: Boolean? = null

    @Element(name = "isSupportGetAsynTestEmailResult", required = false)
    var isSupportGetAsynTestEmailResult: Boolean? = null

    @Element(name = "isSupportNtp", required = false)
    var isSupportNtp: Boolean? = null

    /**
     * Nested capability blocks stay null when the device omits them. Check the block itself before
     * reading its inner flag.
     */
    @Element(name = "GB28181Cap", required = false)
    var gB28181Cap: NetworkCapResp.GB28181Cap? = null

    @Element(name = "isSupportUpnp", required = false)
    var isSupportUpnp: Boolean? = null

    @Element(name = "isSupportPNP", required = false)
    var isSupportPNP: Boolean? = null

    @Element(name = "isSupportLinkTestStart", required = false)
    var isSupportLinkTestStart: Boolean? = null

    @Element(name = "isSupportLinkTestResult", required = false)
    var isSupportLinkTestResult: Boolean? = null

    @Element(name = "isSupportExtNetCfg", required = false)
    var isSupportExtNetCfg: Boolean? = null

    @Element(name = "SnmpCap", required = false)
    var snmpCap: NetworkCapResp.SnmpCap? = null

    @Root(name = "GB28181Cap", strict = false)
    class GB28181Cap {
        @Element(name = "isSupportGB28181Service", required = false)
        var isSupportGB28181Service: Boolean? = null
    }

    @Root(name = "SnmpCap", strict = false)
    class SnmpCap {
        /**
         * The element is named only isSupport. Its meaning comes from the enclosing SnmpCap
         * element.
         */
        @Element(name = "isSupport", required = false)
        var isSupport: Boolean? = null
    }
}
