/*
 * Paged search request adding device conditions by module type, ID and status.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class UpgradeStatusReq : CommonSearchByPageReq() {
    var devInfoCond: List<ExDeviceInfo>? = null

    data class ExDeviceInfo(var moduleType: String? = null, var moduleID: Int? = null, var status: String? = null)
}
