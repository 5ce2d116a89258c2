package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** The device and camera a live window plays. */
class LiveSource(val deviceInfo: DeviceInfoEx, val cameraInfo: CameraInfoEx) {
    companion object {
        @JvmStatic
        fun create(deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx) = LiveSource(deviceInfo, cameraInfo)
    }
}
