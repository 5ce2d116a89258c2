/*
 * Changes only the microphone volume, through the base class's change block.
 */
package unnamed

/** Sets the microphone's volume (0-100). */
class SetMicVolumeRequest(deviceSerial: String, private val volume: Int, channelNo: Int) : MicphoneAudioRequest(deviceSerial, channelNo) {
    fun rxGet() = change { microphoneVolume = volume }
}
