/*
 * Lists the allowed repeater match operations and time range.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class RepeatersMatchCap {

    var operation: OptionListResp? = null
    var time: RangeResp? = null

}
