package unnamed

/** A voice for a channel: its name, format and the PCM data in Base64. */
class CustomAudioReq(val CustomAudio: Audio) {
    class Audio(
        val audioName: String,
        val audioType: String,
        val samplingRate: String,
        val samplingBits: String,
        val audioChannelNum: String,
        val audioData: String
    )
}
