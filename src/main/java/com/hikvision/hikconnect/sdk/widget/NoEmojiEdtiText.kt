package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText

/**
 * An EditText that drops emoji from what is typed or pasted. Filters set by callers are kept in
 * front of the emoji filter.
 */
class NoEmojiEdtiText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    init {
        filters = filters
    }

    override fun setFilters(filters: Array<out InputFilter>) {
        super.setFilters(filters.filter { it !== EMOJI_FILTER }.toTypedArray<InputFilter>() + EMOJI_FILTER)
    }

    companion object {
        /** Static, because TextView's constructor may set filters before this class's fields exist. */
        private val EMOJI_FILTER = InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end).toString()
            val kept = StringBuilder()
            var i = 0
            while (i < text.length) {
                val codePoint = text.codePointAt(i)
                if (!isEmoji(codePoint)) {
                    kept.appendCodePoint(codePoint)
                }
                i += Character.charCount(codePoint)
            }
            if (kept.length == text.length) null else kept.toString()
        }

        private fun isEmoji(codePoint: Int): Boolean =
            Character.isSupplementaryCodePoint(codePoint) && Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() ||
                codePoint in 0x2600..0x27BF || codePoint == 0xFE0F || codePoint == 0x200D
    }
}
