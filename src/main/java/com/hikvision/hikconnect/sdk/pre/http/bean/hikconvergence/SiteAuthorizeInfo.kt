package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

/** The sites an answer to a transfer or trust message is about, and its kind (PushStatus.toAuthorizeType). */
class SiteAuthorizeInfo {
    var type: Int = 0
    var sites: MutableList<Site?> = ArrayList()

    class Site {
        var siteId: String? = null
    }
}
