/*
 * Capability reply holding one AdvancedParameterCap; the property keeps its type's capitalised
 * name.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AdvanceConfigCapResp : BaseResponseStatusResp() {
    var AdvancedParameterCap: AdvancedParameterCap? = null
}
