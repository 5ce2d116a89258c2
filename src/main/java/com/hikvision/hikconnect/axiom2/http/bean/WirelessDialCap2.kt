/*
 * Describes, from a Dial XML element, what a device allows for each dial setting rather than the
 * settings themselves. Fields that offer a set of choices use InputProxyChannelListCap.OptValue.
 * Fields that take a free value use MinMaxRange, which carries the element text and optional min
 * and max bounds. Flow groups the traffic-limit capabilities under their own element.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Dial", strict = false)
class WirelessDialCap2 {
    /**
     * The bounds arrive as attributes and the text as the element body. For example, <OfflineTime
     * min="1" max="10">5</OfflineTime> yields value "5", min 1 and max 10.
     */
    @Root(strict = false)
    class MinMaxRange {
        @field:Text
        var value: String? = null

        @field:Attribute(name = "min", required = false)
        var min: Int? = null

        @field:Attribute(name = "max", required = false)
        var max: Int? = null
    }

    /**
     * This class holds the capability entries nested inside the Flow element: whether a limit can
     * be switched on, the consumed-flow options and the threshold range.
     */
    @Root(name = "Flow", strict = false)
    class Flow {
        @field:Element(name = "limitEnabled", required = false)
        var limitEnabled: InputProxyChannelListCap.OptValue? = null
        @field:Element(name = "consumeFlow", required = false)
        var consumeFlow: InputProxyChannelListCap.OptValue? = null
        @field:Element(name = "threshold", required = false)
        var threshold: MinMaxRange? = null
    }

    @field:Element(name = "enabled", required = false)
    var enabled: InputProxyChannelListCap.OptValue? = null

    @field:Element(name = "DialMethod", required = false)
    var dialMethod: InputProxyChannelListCap.OptValue? = null

    @field:Element(name = "SwitchMethod", required = false)
    var switchMethod: InputProxyChannelListCap.OptValue? = null

    @field:Element(name = "OfflineTime", required = false)
    var offlineTime: MinMaxRange? = null

    @field:Element(name = "UIMCardNum", required = false)
    var uIMCardNum: MinMaxRange? = null

    @field:Element(name = "DialNum", required = false)
    var dialNum: MinMaxRange? = null

    @field:Element(name = "Username", required = false)
    var username: MinMaxRange? = null

    @field:Element(name = "Password", required = false)
    var password: MinMaxRange? = null

    @field:Element(name = "APNname", required = false)
    var aPNname: MinMaxRange? = null

    @field:Element(name = "MTU", required = false)
    var mTU: MinMaxRange? = null

    @field:Element(name = "VerifyProto", required = false)
    var verifyProto: InputProxyChannelListCap.OptValue? = null

    @field:Element(name = "DefaultParam", required = false)
    var defaultParam: InputProxyChannelListCap.OptValue? = null

    @field:Element(name = "pinCode", required = false)
    var pinCode: MinMaxRange? = null

    @field:Element(name = "Flow", required = false)
    var flow: Flow? = null

    @field:Element(name = "netAPN", required = false)
    var netAPN: MinMaxRange? = null
}
