package com.hikvision.hikconnect.network.bean.saas

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The base of the installer service's (SaaS) responses. A business failure comes back as a
 * result with errorCode set (for example "LAP030066"); the callers read it from the result.
 */
open class BaseRespSaaS : ProguardFree {
    var errorCode: String? = null
}
