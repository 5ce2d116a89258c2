package com.hikvision.hikconnect.network.bean.saas

/**
 * A SaaS response whose payload is data.
 */
open class BaseSaasResponse<T> : BaseRespSaaS() {
    var data: T? = null
}
