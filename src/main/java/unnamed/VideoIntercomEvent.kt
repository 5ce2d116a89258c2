package unnamed

/**
 * Posted when a video-intercom device reports a call's state: type 2 the call ended, 3 it was
 * answered elsewhere.
 */
class VideoIntercomEvent(val deviceSerial: String?, val type: Int)
