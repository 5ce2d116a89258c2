package unnamed

/** Turns the microphone on or off. */
class SetMicphoneEnabledRequest(deviceSerial: String, private val micphoneType: Int, channelNo: Int, private val isEnable: Boolean) :
    MicphoneAudioRequest(deviceSerial, channelNo) {
    fun rxGet() = change { enabled = isEnable }
}
