package com.hikvision.hikconnect.hikrouter.page.detail

/** A terminal online on the router: rates in Kbps, flags 1 set (black list: 1 in, -1 out). */
open class AbsBaseTerminalBean {
    var hostName: String? = null
    var mac: String? = null
    var ip: String? = null
    var iconStr: String = ""
    var downlinkRate = 0f
    var uPlinkRate = 0f
    var isBlackList = -1
    var isUplinkLimit = 0
    var isDownlinkLimit = 0
}
