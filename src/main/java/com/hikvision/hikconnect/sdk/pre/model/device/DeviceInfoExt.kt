package com.hikvision.hikconnect.sdk.pre.model.device

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * A device as the device store keeps it, with the list's view of it.
 */
open class DeviceInfoExt(var deviceInfoEx: DeviceInfoEx? = null)
