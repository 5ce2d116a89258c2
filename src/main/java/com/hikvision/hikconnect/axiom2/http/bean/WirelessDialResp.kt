/*
 * Holds the actual dial settings carried by a Dial XML element, with plain values where
 * WirelessDialCap2 has ranges and options. Both the class and its nested Flow implement
 * Serializable, so instances can go through Java serialization. copy() builds a separate object
 * field by field, so an edited copy can change without affecting the original.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import java.io.Serializable
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Dial", strict = false)
class WirelessDialResp : Serializable {

    @Root(name = "Flow", strict = false)
    class Flow :Serializable {
        @field:Element(name = "limitEnabled", required = false)
        var limitEnabled: Boolean? = null
        @field:Element(name = "consumeFlow", required = false)
        var consumeFlow: String? = null
        @field:Element(name = "threshold", required = false)
        var threshold: String? = null

        /**
         * The three fields are immutable Boolean and String values, so copying their references is
         * enough for the copy to stand alone.
         */
        fun copy(): Flow {
            return Flow().also {
                it.limitEnabled = limitEnabled
                it.consumeFlow = consumeFlow
                it.threshold = threshold
            }
        }
    }

    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null

    @field:Element(name = "DialMethod", required = false)
    var dialMethod: String? = null

    @field:Element(name = "SwitchMethod", required = false)
    var switchMethod: String? = null

    @field:Element(name = "OfflineTime", required = false)
    var offlineTime: Int? = null

    @field:Element(name = "UIMCardNum", required = false)
    var uIMCardNum: String? = null

    @field:Element(name = "DialNum", required = false)
    var dialNum: String? = null

    @field:Element(name = "Username", required = false)
    var username: String? = null

    @field:Element(name = "Password", required = false)
    var password: String? = null

    @field:Element(name = "APNname", required = false)
    var aPNname: String? = null

    @field:Element(name = "netAPN", required = false)
    var netAPN: String? = null

    @field:Element(name = "MTU", required = false)
    var mTU: Int? = null

    @field:Element(name = "VerifyProto", required = false)
    var verifyProto: String? = null

    @field:Element(name = "DefaultParam", required = false)
    var defaultParam: String? = null

    @field:Element(name = "pinCode", required = false)
    var pinCode: String? = null

    @field:Element(name = "Flow", required = false)
    var flow: Flow? = null

    /**
     * This field has no XML annotation, so Simple XML neither reads nor writes it and a parsed
     * object keeps the value 1. It lives only in memory and is carried over by copy().
     */
    var simId = 1

    /**
     * Scalar fields are copied by reference because their values are immutable. Flow is duplicated
     * through its own copy(), so editing the copy's flow leaves the original's flow untouched. A
     * null flow stays null.
     */
    fun copy(): WirelessDialResp {
        return WirelessDialResp().also {
            it.enabled = enabled
            it.dialMethod = dialMethod
            it.switchMethod = switchMethod
            it.offlineTime = offlineTime
            it.uIMCardNum = uIMCardNum
            it.dialNum = dialNum
            it.username = username
            it.password = password
            it.aPNname = aPNname
            it.mTU = mTU
            it.verifyProto = verifyProto
            it.defaultParam = defaultParam
            it.netAPN = netAPN
            it.pinCode = pinCode
            it.simId = simId
            it.flow = flow?.copy()
        }
    }
}
