package com.hikvision.hikconnect.sdk.device.update

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * Tells whether a device has a newer firmware waiting, from the upgrade flag of its record.
 */
class DeviceUpdateManager private constructor() {

    fun hasNewVersion(deviceInfo: DeviceInfoEx?): Boolean = deviceInfo?.hasUpgrade() == true

    companion object {
        private val instance = DeviceUpdateManager()

        @JvmStatic
        fun getInstance(): DeviceUpdateManager = instance
    }
}
