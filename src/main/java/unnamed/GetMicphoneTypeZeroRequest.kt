package unnamed

/** Reads the microphone settings of the microphone page's types: 0 volume, 1 on or off, 2 and 3 sensitivity and output power. */
class GetMicphoneTypeZeroRequest(deviceSerial: String, channelNo: Int) : MicphoneAudioRequest(deviceSerial, channelNo) {
    fun rxGet() = load()
}

typealias GetMicphoneTypeOneRequest = GetMicphoneTypeZeroRequest
typealias GetMicphoneTypeTwoThreeRequest = GetMicphoneTypeZeroRequest
