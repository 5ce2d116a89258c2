/*
 * Base for QR-code templates: each subclass lists its ordered sections and parses the split fields
 * into a QrCodeResult. sectionCount gives the expected field count, and normalizeMode trims the
 * mode field.
 */
package com.hikvision.hikconnect.scancode.parse.templates

import android.text.TextUtils
import com.hikvision.hikconnect.scancode.parse.entity.SECTION
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

internal abstract class AbstractTemplate {
    abstract fun parse(data: List<String>): QrCodeResult?

    abstract val sections: Array<SECTION>

    val sectionCount: Int
        get() = sections.size

    fun normalizeMode(mode: String): String {
        var result = mode
        if (!TextUtils.isEmpty(result)) {
            // cut at the first "/" and then at the first " "
            var end = result.indexOf("/")
            // A separator at index 0 is kept because end must be above 0; e.g. "AB/C D" gives
            // "AB", and "A B/C" gives "A".
            if (end > 0) {
                result = result.substring(0, end)
            }
            end = result.indexOf(" ")
            if (end > 0) {
                result = result.substring(0, end)
            }
        }
        return result
    }
}
