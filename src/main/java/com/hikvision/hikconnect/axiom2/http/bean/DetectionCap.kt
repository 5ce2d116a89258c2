/*
 * Capability reply for detection: available operations and modules, plus progress support.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class DetectionCap {

    var operation: OptionListResp? = null
    var module: OptionListResp? = null
    var isSupportDetectionProgress: Boolean? = null
}
