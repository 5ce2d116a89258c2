/*
 * Response listing upgrade status per module in matchResults, with numOfMatches and totalMatches
 * counts.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class DeviceUpgradeStatusResp : BaseResponseStatusResp() {

    var responseStatus: String? = null
    var numOfMatches: Int? = null
    var totalMatches: Int? = null

    var matchResults: List<DeviceUpgradeStatusInfo>? = null

    /**
     * Each entry describes one module, identified by moduleID with moduleType and moduleModel
     * alongside.
     */
    class DeviceUpgradeStatusInfo {

        var moduleID: Int? = null
        var moduleType: String? = null
        var moduleModel: String? = null
        var status: String? = null
        var percent: Int? = null
        var failedReason: String? = null

    }

}
