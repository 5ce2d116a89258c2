package com.hikvision.hikconnect.reactnative.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/** The door guard pages' bridge: the JavaScript side finds it by this name. */
class HcDoorGuardBizModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HcDoorGuardBizModule"
}
