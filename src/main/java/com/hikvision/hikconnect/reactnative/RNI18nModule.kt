package com.hikvision.hikconnect.reactnative

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.hikvision.hikconnect.reactnative.language.rnLanguageTag
import java.util.Locale

/** The phone's language, in the tags the React Native pages know. */
class RNI18nModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "RNI18n"

    fun getLanguages(): List<String> = listOf(Locale.getDefault().rnLanguageTag())
}
