package unnamed

/**
 * What every kind of camera (a channel of a device) tells about itself.
 */
interface CameraItem {
    fun getDeviceSerial(): String

    fun getChannelNo(): Int
}
