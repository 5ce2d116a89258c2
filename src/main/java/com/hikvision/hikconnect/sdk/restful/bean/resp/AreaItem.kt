package com.hikvision.hikconnect.sdk.restful.bean.resp

import java.io.Serializable

/**
 * A service area (a country) the user can choose: its id, name, telephone code and, once known,
 * the web domain of its servers.
 */
class AreaItem : Serializable {
    var id: Int = -1
    var name: String = ""
    var telephoneCode: String = ""
    var webDomain: String? = null
    /** The domain of the area's region, as the cloud lists it. */
    var domain: String? = null
}
