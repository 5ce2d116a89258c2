package unnamed

import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

/** Finds the stored device and camera of a pair. */
object CameraSourceResolver {
    /** The pair's device and camera from the store; null if either is not stored. */
    @JvmStatic
    fun resolve(pair: SimpleDeviceCameraPair): LiveSource? {
        val device = DeviceManager.getDevice<DeviceInfoExt>(pair.deviceSerial).local() ?: return null
        val camera = DeviceManager.getCamera<CameraInfoExt>(pair.deviceSerial, pair.channelNo).local() ?: return null
        return LiveSource.create(device.deviceInfoEx, camera.cameraInfoEx)
    }
}
