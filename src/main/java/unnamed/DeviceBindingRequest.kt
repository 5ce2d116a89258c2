package unnamed

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/** A device handed to an installer, with the permission ids granted on it. */
class DeviceBindingRequest(device: DeviceInfoExt, val permissions: ArrayList<Int>) : ProguardFree {
    val deviceSerial: String = device.deviceSerial
}
