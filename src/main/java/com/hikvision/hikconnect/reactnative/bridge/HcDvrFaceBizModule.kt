package com.hikvision.hikconnect.reactnative.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/** The DVR face library pages' bridge: the JavaScript side finds it by this name. */
class HcDvrFaceBizModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HcDvrFaceBizModule"
}
