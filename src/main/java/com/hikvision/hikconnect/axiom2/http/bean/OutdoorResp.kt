/*
 * copy() lets BaseDetectorItem fill a new instance, then copies sensitivity and pirCamConnected
 * onto it.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class OutdoorResp : BaseDetectorItem() {
    var sensitivity: String? = null
    var pirCamConnected: Boolean? = null
    fun copy(): OutdoorResp {
        return OutdoorResp().also {
            super.copy(it)
            it.sensitivity = sensitivity
            it.pirCamConnected = pirCamConnected
        }
    }
}
