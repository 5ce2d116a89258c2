package com.hikvision.hikconnect.axiom2.http.bean

/** The protocols and ports the panel is reached on (HTTP, HTTPS, ...). */
class SecurityAdminAccessesResp : BaseResponseStatusResp() {
    var adminAccessProtocolList: List<AdminAccessProtocol>? = null

    class AdminAccessProtocol {
        var protocol: String? = null
        var portNo: Int? = null
        var enabled: Boolean? = null
    }
}
