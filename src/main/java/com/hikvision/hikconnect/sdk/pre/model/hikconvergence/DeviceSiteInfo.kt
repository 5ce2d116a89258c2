package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

/**
 * The installer site that a device belongs to.
 */
class DeviceSiteInfo {
    var deviceSerial: String? = null
    var siteId: String? = null
    var siteName: String? = null
}
