package com.hikvision.hikconnect.gateway.box.http.bean.setting

import com.hikvision.hikconnect.network.bean.ProguardFree

/** A state of a device behind a box, by type: isNew 0 or 1. */
class AgencyVersionBean : ProguardFree {
    var isNew: Int? = null
}
