package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/** A refused authorisation ("v1"): each device with the policy types refused. */
class SaasSiteRejectAuthorizeInfo {
    var version: String = ""
    var devices: MutableList<SiteDevice> = ArrayList()

    class SiteDevice {
        var deviceSerial: String? = null
        var policys: IntArray = IntArray(0)
    }
}
