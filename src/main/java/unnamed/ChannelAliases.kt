package unnamed

/** The device lists' name for a device of the account. */
typealias IDeviceInfo = DeviceBasicInfo

/** The channel lists' name for a camera. */
typealias ChannelItem = CameraItem
