package com.hikvision.hikconnect.routertemp.api.model.saas

import java.io.Serializable

/** The devices an installer shares with another company, and that company. */
class SharedDevicesInfo : Serializable {
    var company: SharedCompanyInfo? = null
    var devices: MutableList<DevicesEntity>? = null
}
