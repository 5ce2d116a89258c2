package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.hikvision.hikconnect.network.bean.ProguardFree

/** The body of an output status search (POST /ISAPI/SecurityCP/status/outputStatus?format=json). */
class OutputCondReq : ProguardFree {
    var OutputCond: ZoneCondReq.ZoneCond? = null
}
