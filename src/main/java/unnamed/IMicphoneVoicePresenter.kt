/*
 * Lists what the microphone voice page asks of its presenter: volume, sensitivity and output
 * power, on or off, bell voice, and loading the current state.
 */
package unnamed

interface IMicphoneVoicePresenter {
    fun setMicVolume(deviceSN: String, volume: Int)

    fun setMicphoneParam(deviceSN: String, micInSensitivity: Int, outputInPower: Int, micphoneType: Int)

    fun setMicphoneEnabled(deviceSN: String, isEnable: Boolean, micphoneType: Int)

    fun loadVoiceState(deviceSerial: String, isTyped: Boolean, micphoneType: Int)

    fun setBeelVoice(deviceSerial: String, channelNo: Int, voice: Int)
}
