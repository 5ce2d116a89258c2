package com.hikvision.hikconnect.scancode.parse.entity

/**
 * The fields of a device's QR code, in the order a template reads them.
 */
enum class SECTION {
    DOMAIN, SERIAL_NO, VERIFY_CODE, MODE, UNKNOWN
}
