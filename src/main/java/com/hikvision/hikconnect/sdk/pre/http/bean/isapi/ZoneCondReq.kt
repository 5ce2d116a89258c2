/*
 * The outer class has no fields; only its nested ZoneCond holds search conditions, which
 * OutputCondReq sends as OutputCond.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.hikvision.hikconnect.network.bean.ProguardFree

/** The conditions of an ISAPI SecurityCP search. */
class ZoneCondReq : ProguardFree {
    class ZoneCond : ProguardFree {
        var searchID: String? = null
        var searchResultPosition: Int = 0
        var maxResults: Int = 0
        var outputModuleNo: Int = 0
    }
}
