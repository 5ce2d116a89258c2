package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A site's alarm receiving centre.
 */
class SaasArcInfoResp : BaseRespSaaS()
