/*
 * Carries the ranges and option lists a device reports for manual repeater forwarding, each left
 * null when absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class RepeaterManualForwardCapResp : BaseResponseStatusResp() {

    var repeaterID: RangeResp? = null
    var moduleID: RangeResp? = null
    var moduleType: OptionListResp? = null
    var moduleName: RangeResp? = null
    var moduleModel: RangeResp? = null
    var maxRXDevNum: Int? = null
    var moduleProtocolType: OptionListResp? = null


}
