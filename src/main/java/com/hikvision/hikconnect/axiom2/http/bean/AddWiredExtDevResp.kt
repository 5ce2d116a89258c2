/*
 * Reply to adding a wired device, with the assigned numeric id and detector type.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AddWiredExtDevResp: BaseResponseStatusResp() {
    var id: Int? = null
    var wiredDetectorType: String? = null
}
