package unnamed

/**
 * What every kind of camera (a channel of a device) tells about itself.
 */
interface CameraItem {
    fun getDeviceSerial(): String

    fun getChannelNo(): Int

    /** For a camera of a shared device: 1 when the account may play its recordings. */
    val remotePlayPermission: Int
}
