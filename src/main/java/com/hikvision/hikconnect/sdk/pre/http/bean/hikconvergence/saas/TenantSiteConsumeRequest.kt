package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The user's answer to a site message.
 */
class TenantSiteConsumeRequest {
    var phone: String? = null
    var email: String? = null
    var userName: String? = null
    var agreement: Boolean? = null
    var groupId: String? = null
}
