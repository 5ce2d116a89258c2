package com.hikvision.hikconnect.axiom2.http.bean

/** Options of a detector's wired input. */
class InputCap {
    var id: RangeResp? = null
    var enabled: OptionBooleanListResp? = null
    var inputType: OptionListResp? = null
}
