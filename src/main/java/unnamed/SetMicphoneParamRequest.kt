package unnamed

/** Sets the microphone's input sensitivity and output power. */
class SetMicphoneParamRequest(deviceSerial: String, private val micInSensitivity: Int, private val outputInPower: Int, channelNo: Int) :
    MicphoneAudioRequest(deviceSerial, channelNo) {
    fun rxGet() = change { micInSensitivity = this@SetMicphoneParamRequest.micInSensitivity; outputInPower = this@SetMicphoneParamRequest.outputInPower }
}
