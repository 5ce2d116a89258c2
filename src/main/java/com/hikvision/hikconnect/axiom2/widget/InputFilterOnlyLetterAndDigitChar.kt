/*
 * Blocks typed or pasted text whose first character is not a letter or digit, or which holds any
 * character from the CJK range.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.text.InputFilter
import android.text.Spanned

class InputFilterOnlyLetterAndDigitChar : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Scans the whole source, so a paste such as "ab中" is rejected even though it starts with
        // a letter.
        val chineseCheck: Boolean = source.toString().matches(".*[\u4e00-\u9fa5]+.*".toRegex())
        val length = source?.length
        // Rejects non-empty input that starts with a non-letter/digit or contains Chinese characters
        return if (source != null && length != 0 && (!Character.isLetterOrDigit(source[start]) || chineseCheck)) {
            ""
        } else {
            // Returning null keeps the input as it is. Only source[start] is checked for letter or
            // digit, so "a-b" passes.
            null
        }
    }
}
