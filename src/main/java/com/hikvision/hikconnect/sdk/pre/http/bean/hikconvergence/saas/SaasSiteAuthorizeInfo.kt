package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.routertemp.api.model.saas.SharedCompanyInfo

/** An authorisation of a site's devices ("v2": policies as entities), and the answer to the devices shared with a company. */
class SaasSiteAuthorizeInfo {
    var version: String = ""
    var devices: MutableList<SiteDevice> = ArrayList()
    var shared: SharedDeviceInfo? = null

    class SiteDevice {
        var deviceSerial: String? = null
        var policys: MutableList<PolicyEntity> = ArrayList()
    }

    class PolicyEntity {
        var type: Int = 0
        var timeType: Int = 0
        var isHidePermissionApply: Boolean = false
    }

    class SharedDeviceInfo {
        var agree: Boolean = false
        var company: SharedCompanyInfo? = null
        var devices: MutableList<SiteDevice> = ArrayList()
    }
}
