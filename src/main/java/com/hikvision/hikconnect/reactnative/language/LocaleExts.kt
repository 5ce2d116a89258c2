/*
 * Maps a Locale to the language tag React Native receives, rewriting legacy codes such as in and
 * iw, and giving Chinese a script subtag.
 */
package com.hikvision.hikconnect.reactnative.language

import java.util.Locale

/**
 * 语言编码统一，防止部分历史编码 RN 无法识别
 */
fun Locale.rnLanguageTag(): String {
    return when (language) {
        "bg" -> "bg"
        "in" -> "id"
        "iw" -> "he"
        "pl" -> "pl-PL"
        "pt" -> {
            when (country.uppercase()) {
                "BR" -> "pt-BR"
                else -> language
            }
        }
        "zh" -> {
            // Example: zh_TW with no script gives zh-Hant, because the country is uppercased
            // first; an explicit script wins over the country.
            when {
                !script.isNullOrBlank() -> "$language-$script"
                country.uppercase() in listOf("HK", "MO", "TW") ->
                    "$language-Hant" // uv-lint-disable-line
                else -> "$language-Hans" // uv-lint-disable-line
            }
        }
        else -> language
    }
}
