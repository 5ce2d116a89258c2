/*
 * Holds one site. data and its id start non-null and empty (a new Data and ""), while ezvId,
 * groupId, devices and shared stay null until set.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * One site of the installer service.
 */
class SaasSiteInfoResp : BaseRespSaaS() {
    var data: Data = Data()

    class Data {
        var id: String = ""
        var ezvId: String? = null
        var groupId: String? = null
        var devices: MutableList<com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity>? = null
        var shared: com.hikvision.hikconnect.routertemp.api.model.saas.SharedDevicesInfo? = null
    }
}
