package com.hikvision.hikconnect.hikrouter.filter

import android.text.InputFilter
import android.text.Spanned

/** Keeps of the typed text only the characters [keep] accepts. */
abstract class CharFilter : InputFilter {
    abstract fun keep(c: Char): Boolean

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { keep(it) }
        return if (kept.length == end - start) null else kept
    }
}

/** The router's administrator password: visible ASCII characters only. */
class AdminPsdFilter : CharFilter() {
    override fun keep(c: Char) = c in '!'..'~'
}

/** No Chinese characters. */
class ChineseFilter : CharFilter() {
    override fun keep(c: Char) = Character.UnicodeScript.of(c.code) != Character.UnicodeScript.HAN
}

/** No emoji (characters outside the basic plane, symbols). */
class EmojiExcludeFilter : CharFilter() {
    override fun keep(c: Char) = !c.isSurrogate() && Character.getType(c) != Character.OTHER_SYMBOL.toInt()
}

/** An IPv4 address: digits and dots. */
class IPFormatFilter : CharFilter() {
    override fun keep(c: Char) = c.isDigit() || c == '.'
}
