/*
 * A capability response whose field names match AsyncAddModeReq's, giving option lists for each
 * field and a range for sequence.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AsyncAddModeCap : BaseResponseStatusResp() {
    var deviceType: OptionListResp? = null
    var keypadAddress: OptionNumberListResp? = null
    var mode: OptionListResp? = null
    var sequence: RangeResp? = null
    var wirelessRecvAddress: OptionNumberListResp? = null
}
