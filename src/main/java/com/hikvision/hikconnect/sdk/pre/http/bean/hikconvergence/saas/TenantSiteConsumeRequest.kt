package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The user's answer to a site message.
 */
class TenantSiteConsumeRequest
