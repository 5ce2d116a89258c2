/*
 * Three voice-push language choices, each pairing a country key with a language code.
 */
package com.hikvision.hikconnect.sdk.androidpn.v2

enum class PyronixVoicePushLanguageModel(val country: String, val language: String) {
    UK("uk", "en"),
    SP("sp", "es"),
    IT("it", "it");

    companion object {
    }
}
