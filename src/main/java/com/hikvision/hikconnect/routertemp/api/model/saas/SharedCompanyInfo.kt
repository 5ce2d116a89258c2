package com.hikvision.hikconnect.routertemp.api.model.saas

import java.io.Serializable

/** The company an installer shares a site's devices with. */
class SharedCompanyInfo : Serializable {
    var id: String? = null
    var name: String? = null
    var logo: String? = null
    var intro: String? = null
    var website: String? = null
    var email: String? = null
    var phone: String? = null
    var addr: String? = null
}
