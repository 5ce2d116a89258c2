/*
 * Maps the device's NetworkCap XML reply through the Simple XML framework, with one optional
 * Boolean per network feature. strict = false on the root and on the nested classes makes parsing
 * skip unknown elements rather than fail. required = false on each element leaves a feature null
 * when the device did not report it, which is not the same as false. GB28181Cap and SnmpCap are
 * nested elements, and each maps to its own small class.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * 描述：网络能力
 */
@Root(name = "NetworkCap", strict = false)
class NetworkCapResp {

    @Element(name = "isSupportWirelessServer", required = false)
    var isSupportWirelessServer: Boolean? = null

    @Element(name = "isSupportFtp", required = false)
    var isSupportFtp: Boolean? = null

    @Element(name = "isSupportWirelessDial", required = false)
    var isSupportWirelessDial: Boolean? = null

    @Element(name = "isSupportIPFilter", required = false)
    var isSupportIPFilter: Boolean? = null

    @Element( name = "isSupportDdns", required = false)
    var isSupportDdns: Boolean? = null

    @Element(name = "isSupportNtp", required = false)
    var isSupportNtp: Boolean? = null

    @Element(name = "isSupportHttps", required = false)
    var isSupportHttps: Boolean? = null

    @Element(name = "isSupportPPPoE", required = false)
    var isSupportPPPoE: Boolean? = null

    @Element(name = "isSupportEhome", required = false)
    var isSupportEhome: Boolean? = null

    @Element(name = "isSupportWireless", required = false)
    var isSupportWireless: Boolean? = null

    @Element(name = "isSupportPNP", required = false)
    var isSupportPNP: Boolean? = null

    @Element(name = "isSupportUpnp", required = false)
    var isSupportUpnp: Boolean? = null

    @Element(name = "isSupportEZVIZ", required = false)
    var isSupportEZVIZ: Boolean? = null

    /**
     * The Kotlin name matches the element name exactly, underscore included, because Simple XML
     * matches on the name attribute.
     */
    @Element(name = "isSupport802_1x", required = false)
    var isSupport802_1x: Boolean? = null

    @Element(name = "isSupportSSH", required = false)
    var isSupportSSH: Boolean? = null

    @Element(name = "isSupportBond", required = false)
    var isSupportBond: Boolean? = null

    @Element(name = "isSupportExtNetCfg", required = false)
    var isSupportExtNetCfg: Boolean? = null


    /**
     * This nested class has its own strict = false root, so extra child elements inside GB28181Cap
     * are ignored too.
     */
    @Root(name = "GB28181Cap", strict = false)
    class GB28181Cap {

        @Element(name = "isSupportGB28181Service", required = false)
        var isSupportGB28181Service: Boolean? = null

    }

    /**
     * A missing GB28181Cap element leaves this null, so reaching isSupportGB28181Service needs a
     * null check.
     */
    @Element(name = "GB28181Cap", required = false)
    var gB28181Cap: GB28181Cap? = null

    @Root(name = "SnmpCap", strict = false)
    class SnmpCap{
        /**
         * The generic isSupport name is resolved only inside SnmpCap, so it does not clash with
         * the top-level elements.
         */
        @Element(name = "isSupport", required = false)
        var isSupport: Boolean? = null
    }

    @Element(name = "SnmpCap", required = false)
    var snmpCap: SnmpCap? = null

}
