/*
 * Gson fills these fields from top-level keys with the same names, and any key that is missing
 * stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

/** The panel's wired network interface. */
class NetworkInterfaceResp : BaseResponseStatusResp() {
    var addressingType: String? = null
    var ipAddress: String? = null
    var subnetMask: String? = null
    var gateway: String? = null
}
