package com.hikvision.hikconnect.gateway.box.http.request

import com.hikvision.hikconnect.network.bean.ProguardFree

/** Names devices behind boxes by their serials; none names all of the account's. */
class AgencyDeviceInfoParam : ProguardFree {
    var deviceSerial: List<String>? = null
}
