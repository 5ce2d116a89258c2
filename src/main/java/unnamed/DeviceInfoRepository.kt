package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

/** The devices of the device store. */
object DeviceInfoRepository {
    /** The stored device of deviceSerial, else of fallbackSerial; null if neither is stored. */
    @JvmStatic
    fun getDeviceInfoExt(deviceSerial: String?, fallbackSerial: String?): DeviceInfoExt? =
        DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local() ?: DeviceManager.getDevice<DeviceInfoExt>(fallbackSerial).local()
}
