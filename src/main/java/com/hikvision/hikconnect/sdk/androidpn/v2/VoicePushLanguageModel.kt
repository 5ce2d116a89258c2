/*
 * Voice-push language choices, each pairing a country key with a language tag. Most entries use
 * the same letters for both.
 */
package com.hikvision.hikconnect.sdk.androidpn.v2

/**
 * 语音推送列表选择
 */
enum class VoicePushLanguageModel(val country: String, val language: String) {
    /**
     * Country key and language differ here: "uk" with "en".
     */
    UK("uk", "en"),
    SP("sp", "es"),
    IT("it", "it"),
    RU("ru", "ru"),
    BG("bg", "bg"),
    HU("hu", "hu"),
    EL("el", "el"),
    DE("de", "de"),
    CS("cs", "cs"),
    SK("sk", "sk"),
    FR("fr", "fr"),
    PL("pl", "pl"),
    NL("nl", "nl"),
    PT("pt", "pt"),
    RO("ro", "ro"),
    DA("da", "da"),
    SV("sv", "sv"),
    NB("nb", "nb"),
    HR("hr", "hr"),
    SL("sl", "sl"),
    SR("sr", "sr"),
    TR("tr", "tr"),
    LT("lt", "lt"),
    /**
     * PTRBR's tag carries a region, and UKUA's language "uk" equals UK's country key, not UK's
     * language.
     */
    PTRBR("ptrBR", "pt-rBR"),
    UKUA("ukua", "uk"),
    IW("iw", "iw");

    companion object {
    }
}
