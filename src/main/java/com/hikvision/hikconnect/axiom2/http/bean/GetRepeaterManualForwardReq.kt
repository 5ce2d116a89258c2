/*
 * Request body carrying the repeater IDs as a single integer list.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class GetRepeaterManualForwardReq {
    var repeaterID: MutableList<Int>? = null
}
