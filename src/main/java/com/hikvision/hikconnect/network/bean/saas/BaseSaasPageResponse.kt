package com.hikvision.hikconnect.network.bean.saas

/**
 * A SaaS response holding one page of rows; page is the page the server answered.
 */
open class BaseSaasPageResponse<T> : BaseRespSaaS() {
    var data: Page<T>? = null

    class Page<T> {
        var page: Int = 0
        var rows: List<T> = emptyList()
    }
}
