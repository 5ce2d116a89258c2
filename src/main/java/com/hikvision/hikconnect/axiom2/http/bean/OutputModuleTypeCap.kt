/*
 * Capability entry for one output module type. Its three support flags default to false rather
 * than null, unlike the nullable option lists and tamper input fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class OutputModuleTypeCap {

    var moduleType: String? = null

    var currentProtectEnable: OptionBooleanListResp? = null

    var voltProtectEnable: OptionBooleanListResp? = null

    var isSupportFindMe: Boolean = false

    var isSupportSignalTest: Boolean = false

    var isSupportZoneTest: Boolean = false

    var tamperInputList: TamperInputListCap? = null
}
