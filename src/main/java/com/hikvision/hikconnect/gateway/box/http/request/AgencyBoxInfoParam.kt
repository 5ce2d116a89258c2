package com.hikvision.hikconnect.gateway.box.http.request

import com.hikvision.hikconnect.network.bean.ProguardFree

/** Names gateway boxes by their serials. */
class AgencyBoxInfoParam : ProguardFree {
    var deviceSerials: List<String>? = null
}
