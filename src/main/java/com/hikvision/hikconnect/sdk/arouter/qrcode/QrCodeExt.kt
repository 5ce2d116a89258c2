/*
 * Holds extension values parsed from a QR code. Both are strings that default to empty, and the
 * class is Serializable.
 */
package com.hikvision.hikconnect.sdk.arouter.qrcode

import java.io.Serializable

/**
 * 解析二维码后，保存其中包含的扩展信息
 */
class QrCodeExt : Serializable {
    companion object {
        const val SMB_TAP = "TAP"
        const val GL = "GL"
    }
    var tap: String = ""
    var gl: String = ""
}
