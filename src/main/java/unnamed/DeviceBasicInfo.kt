package unnamed

/**
 * What every kind of device of the account tells about itself.
 */
interface DeviceBasicInfo {
    fun getDeviceSerial(): String
}
