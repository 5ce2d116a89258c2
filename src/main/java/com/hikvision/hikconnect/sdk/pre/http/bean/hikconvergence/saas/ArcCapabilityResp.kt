package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The alarm receiving centre capabilities.
 */
class ArcCapabilityResp : BaseRespSaaS()
