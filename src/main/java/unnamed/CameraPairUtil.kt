package unnamed

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/** Camera records to the serial/channel pairs that pages pass each other. */
object CameraPairUtil {
    /** Null for a camera without a serial. */
    @JvmStatic
    fun toSimpleDeviceCameraPair(camera: CameraItem?): SimpleDeviceCameraPair? {
        val serial = camera?.deviceSerial ?: return null
        return SimpleDeviceCameraPair(serial, camera.channelNo)
    }
}
