package com.hikvision.hikconnect.scancode.parse.templates

/**
 * The last field of a detector's QR code (an alarm system's peripheral): its kind, as "DT" and a
 * number, e.g. "DT3". A detector's code is read by the alarm system's own template.
 */
internal object DetectorType {
    private val FORM = Regex("DT\\d+")

    fun isDetectorType(field: String): Boolean = FORM.matches(field.trim())
}
