/*
 * Holds one WAN port's configuration as nullable fields, covering connection type, dial-up
 * account, address, mask, gateway and two DNS servers. Any value never set stays null.
 */
package com.hikvision.hikconnect.hikrouter.entity

/**
 * 本地WAN口配置信息
 */
class WanCfgBean {

    /**
     * wan口ID
     */
    var id: Int? = null

    /**
     * 连接类型
     */
    var connectType: String? = null

    /**
     * 上网账号
     */
    var userName: String? = null

    /**
     * 上网密码
     */
    var password: String? = null

    /**
     * IP地址
     */
    var ipAddr: String? = null

    /**
     * 子网掩码
     */
    var netMask: String? = null

    /**
     * 网关
     */
    var gateway: String? = null

    /**
     * 主DNS
     */
    var primaryDns: String? = null

    /**
     * 备份DNS
     */
    var secondaryDns: String? = null
    override fun toString(): String {
        // Null fields print as the text null. The last entry labels secondaryDns as secondDns.
        return (" WanCfgBean :{ id: " + id + "  \n"
                + "connectType: " + connectType + " \n"
                + "userName: " + userName + " \n"
                + "password: " + password + " \n"
                + "ipAddr: " + ipAddr + " \n"
                + "netMask: " + netMask + " \n"
                + "gateway: " + gateway + " \n"
                + "primaryDns: " + primaryDns + " \n"
                + "secondDns: " + secondaryDns + " }")
    }
}
