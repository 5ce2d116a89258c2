package com.ys.devicemgr.model.filter

import com.ys.devicemgr.model.DeviceInfo

/**
 * Decides whether a device of the account is shown by the app's lists.
 */
fun interface DeviceFilter {
    fun accept(deviceInfo: DeviceInfo): Boolean
}
