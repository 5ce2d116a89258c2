package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The site whose alarm receiving centre is meant.
 */
class ArcInfoRequest(val groupId: String)
