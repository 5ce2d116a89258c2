package com.hikvision.hikconnect.sdk.arouter.qrcode

/**
 * What a device's QR code tells: serial, verification code, model (mode) and the extras of its
 * last field.
 */
class QrCodeResult {
    var deviceSerial: String = ""
    var verifyCode: String = ""
        private set
    var mode: String = ""
        private set
    /** The raw last field, kept for the kinds that read it themselves. */
    var extParam: String? = null
    /** "HAP" for a device that offers its own access point. */
    var hapTag: String? = null
    val extInfo = ExtInfo()

    class ExtInfo {
        var tap: String? = null
        var gl: String? = null
    }

    fun setSerialNo(serial: String) {
        deviceSerial = serial
    }

    @JvmName("putVerifyCode")
    fun setVerifyCode(code: String) {
        verifyCode = code
    }

    @JvmName("putMode")
    fun setMode(mode: String) {
        this.mode = mode
    }
}
