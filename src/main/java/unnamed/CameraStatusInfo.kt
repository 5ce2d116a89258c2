package unnamed

/** Where a channel of a device behind a box plays: the box and its own channel. */
class CameraStatusInfo(val deviceSerial: String, val channelNo: Int, val boxSerial: String, val connectionChannel: Int)
