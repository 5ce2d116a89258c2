package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * What an output control asks: sch is "open" or "close".
 */
class OutputCtrlReq : ProguardFree {
    var sch: String? = null
}
