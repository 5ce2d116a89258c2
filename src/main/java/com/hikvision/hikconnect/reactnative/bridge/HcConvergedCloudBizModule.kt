package com.hikvision.hikconnect.reactnative.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/** The converged cloud pages' bridge: the JavaScript side finds it by this name. */
class HcConvergedCloudBizModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HcConvergedCloudBizModule"
}
