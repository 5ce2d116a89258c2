package com.hikvision.hikconnect.sdk.device

/**
 * A device of the account, as the device list holds it.
 */
open class DeviceInfoEx
