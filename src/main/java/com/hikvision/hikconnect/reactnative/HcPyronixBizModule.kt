package com.hikvision.hikconnect.reactnative

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/** The Pyronix panel pages' bridge (its panel link comes with the Pyronix area). */
class HcPyronixBizModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName() = "HcPyronixBizModule"
}
