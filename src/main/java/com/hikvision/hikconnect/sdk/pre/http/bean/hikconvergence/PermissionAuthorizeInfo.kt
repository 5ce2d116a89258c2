package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

/** The permissions an authorisation grants on a site: each device with its policy types. */
class PermissionAuthorizeInfo {
    var siteId: String? = null
    var permissions: MutableList<Permission> = ArrayList()

    class Permission {
        var deviceSerial: String? = null
        var policy: String? = null
    }
}
