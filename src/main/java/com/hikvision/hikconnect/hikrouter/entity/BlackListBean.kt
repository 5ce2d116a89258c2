/*
 * Holds a device name and MAC for a block list. Equality and hashing use only the MAC, so entries
 * with the same MAC but different names count as one.
 */
package com.hikvision.hikconnect.hikrouter.entity

class BlackListBean {

    var devName : String = ""
    var devMac  : String = ""

    constructor()

    constructor(name : String, mac : String){
        this.devName = name
        this.devMac = mac
    }

    override fun equals(other: Any?): Boolean {
        return other is BlackListBean && (this === other || devMac == other.devMac)
    }

    override fun hashCode(): Int {
        return devMac.hashCode()
    }

    override fun toString(): String {
        return "BlackListBean(devName='$devName', devMac='$devMac')"
    }
}
