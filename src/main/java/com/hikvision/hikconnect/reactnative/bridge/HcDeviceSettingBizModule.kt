package com.hikvision.hikconnect.reactnative.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/** The device setting pages' bridge: the JavaScript side finds it by this name. */
class HcDeviceSettingBizModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HcDeviceSettingBizModule"
}
