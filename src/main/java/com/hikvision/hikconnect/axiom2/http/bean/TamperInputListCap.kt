/*
 * Tamper input capability giving the allowed input count and, per input, an id range and the
 * enabled and mode options.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class TamperInputListCap {
    var maxInputNum: Int? = null
    var tamperInput: TamperInputCap? = null

    class TamperInputCap {
        var id: RangeResp? = null
        var enabled: OptionBooleanListResp? = null
        var mode: OptionListResp? = null
    }
}
