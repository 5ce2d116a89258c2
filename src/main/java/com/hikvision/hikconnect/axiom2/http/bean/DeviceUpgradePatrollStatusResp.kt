/*
 * Response reporting one upgrade's progress percent and status string.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class DeviceUpgradePatrollStatusResp : BaseResponseStatusResp() {

    var percent: Int? = null
    var status: String? = null

}
