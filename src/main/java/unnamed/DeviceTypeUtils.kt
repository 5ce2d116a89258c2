package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

/** The installer service's name of a device's kind ("" for a kind it does not manage). */
object DeviceTypeUtils {
    @JvmStatic
    fun getDeviceType(device: DeviceInfoExt): String = when (device.deviceModel) {
        DeviceModel.IPC -> "IPC"
        DeviceModel.NVR -> "NVR"
        DeviceModel.DVR -> "DVR"
        DeviceModel.AXIOM2 -> "AXIOM"
        DeviceModel.CLOUD_HOST -> "CLOUDBOX"
        else -> ""
    }
}
