/*
 * Parses a five-section code (domain, serial, verify code, mode, extension) into a QrCodeResult.
 * It copies the serial and verify code, normalizes the mode and turns the last section into at
 * most one tag or parameter.
 */
package com.hikvision.hikconnect.scancode.parse.templates

import com.hikvision.hikconnect.scancode.parse.entity.SECTION
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * 协议扩展一
 *
 *
 * 字段说明：
 * 1、域名
 * 2、关键字：序列号
 * 3、关键字校验码
 * 4、模式
 * 5、扩展参数
 */
internal class TemplateExt : AbstractTemplate() {

    override val sections: Array<SECTION> = arrayOf(
        SECTION.DOMAIN, SECTION.SERIAL_NO,
        SECTION.VERIFY_CODE, SECTION.MODE,
        SECTION.UNKNOWN
    )

    override fun parse(data: List<String>): QrCodeResult? {
        // Fewer than five fields, or a last field recognized as a detector type, yields null;
        // data[0] is never read.
        if (data.size < sectionCount) return null
        if (DetectorType.isDetectorType(data[sectionCount - 1])) return null

        val qrCodeResult = QrCodeResult()
        qrCodeResult.setSerialNo(data[1])
        qrCodeResult.setVerifyCode(data[2])
        qrCodeResult.setMode(normalizeMode(data[3]))
        val extLastSectionStr = data[4]
        // The first matching branch wins and checks are case-sensitive. A serial containing
        // "CS-W2S" keeps the raw last field and sets no tag, and "HAPTAP" sets only hapTag.
        when {
            qrCodeResult.deviceSerial.contains("CS-W2S", false) -> {
                // 含“CS-W2S”时保留最后一段参数
                qrCodeResult.extParam = extLastSectionStr
            }
            extLastSectionStr.contains("HAP", false) -> {
                qrCodeResult.hapTag = "HAP"
            }
            extLastSectionStr.contains("TAP", false) -> {
                qrCodeResult.extInfo.tap = "TAP"
            }
            // "GL" needs an exact match, unlike the substring checks above.
            extLastSectionStr == "GL" -> {
                qrCodeResult.extInfo.gl = "GL"
            }
        }
        return qrCodeResult
    }
}
