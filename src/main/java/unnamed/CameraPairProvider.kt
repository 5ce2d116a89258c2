package unnamed

/** Finds the device and camera of a serial and channel that the device list does not hold. */
interface CameraPairProvider {
    fun provide(deviceSerial: String, index: Int): Pair<DeviceBasicInfo, CameraItem>?
}
