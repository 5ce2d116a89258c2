package com.hikvision.hikconnect.add.netconnect.result

import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity

/** A failed network configuration; trying again starts over from the device's access point. */
open class NetConfigFailedActivity : BaseActivity() {

    open fun retry() {
        intent2activity(ApOpenDeviceWiFiActivity::class.java)
        finish()
    }
}
