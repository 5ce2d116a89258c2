package com.hikvision.hikconnect.sdk.device

import unnamed.DeviceBasicInfo

/**
 * A device of the account, as the device list holds it.
 */
open class DeviceInfoEx : DeviceBasicInfo {
    private var deviceSerialValue = ""

    override fun getDeviceSerial(): String = deviceSerialValue

    fun setDeviceSerial(deviceSerial: String) {
        deviceSerialValue = deviceSerial
    }
}
