package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A site's alarm receiving centre.
 */
class SaasArcInfoResp : BaseRespSaaS() {
    var data: List<ArcInfo>? = null

    /** An alarm receiving centre watching the site. */
    class ArcInfo {
        var arcId: String? = null
        var arcName: String? = null
    }
}
