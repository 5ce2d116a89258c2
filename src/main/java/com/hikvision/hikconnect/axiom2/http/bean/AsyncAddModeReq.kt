/*
 * Holds the chosen values; each field stays null unless the caller sets it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AsyncAddModeReq {
    var deviceType: String? = null
    var keypadAddress: Int? = null
    var mode: String? = null
    var sequence: String? = null
    var wirelessRecvAddress: Int? = null
}
