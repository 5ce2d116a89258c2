/*
 * Holds the result of a device upgrade query: match counts plus one OnlineDeviceUpgradeInfo per
 * module, giving its current and latest version, status and any failure reason, with every field
 * nullable.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class OnlineUpgradeDeviceResp : BaseResponseStatusResp() {

    var responseStatus: String? = null
    var totalMatches: Int? = null
    var numOfMatches: Int? = null
    var matchResults: List<OnlineDeviceUpgradeInfo>? = null

    class OnlineDeviceUpgradeInfo {
        var moduleType: String? = null
        var detectorType: String? = null
        var moduleID: Int? = null
        var moduleModel: String? = null
        var moduleName: String? = null
        var status: String? = null
        var curVersion: String? = null
        var latestVersion: String? = null
        var failedReason: String? = null
    }

}
