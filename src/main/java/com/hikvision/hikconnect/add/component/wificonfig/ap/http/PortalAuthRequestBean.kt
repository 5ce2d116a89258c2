/*
 * Builds the request body for portal authentication, nesting the SSID and password inside a
 * PortalAuth object.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap.http

import com.hikvision.hikconnect.network.bean.ProguardFree

class PortalAuthRequestBean(name: String?, pwd: String?) : ProguardFree {
    var PortalAuth = PortalAuthBean(name, pwd)

    class PortalAuthBean(var ssid: String?, var password: String?) : ProguardFree
}
