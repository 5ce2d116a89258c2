package com.hikvision.hikconnect.reactnative.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/** The React Native pages' common bridge: the JavaScript side finds it by this name. */
class HcReactNativeBaseBizModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HcReactNativeBaseBizModule"
}
