/*
 * Outcome of a detection run: its time and operation result string.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class DetectionResult {
    var detectionTime: Int? = null

    var operRes: String? = null
}
