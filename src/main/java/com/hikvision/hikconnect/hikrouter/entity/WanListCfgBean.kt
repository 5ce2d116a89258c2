/*
 * Groups a router's WAN entries with flags for dual-WAN support and whether it is on. The list and
 * its items may be null.
 */
package com.hikvision.hikconnect.hikrouter.entity

class WanListCfgBean {
    var isSupportDoubleWan = false

    var enableDoubleWan = false

    var wanCfgList: ArrayList<WanCfgBean?>? = null

    override fun toString(): String {
        return "WanListCfgBean(isSupportDoubleWan=$isSupportDoubleWan, enableDoubleWan=$enableDoubleWan, wanCfgList=$wanCfgList)"
    }
}
