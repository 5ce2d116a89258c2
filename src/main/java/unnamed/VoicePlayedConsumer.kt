package unnamed

import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Presenter
import io.reactivex.functions.Consumer

/** A custom audio page (0 V2, 1 V3): a voice's preview ended, played or not. */
class VoicePlayedConsumer(private val presenter: CustomAudioConfigV2Presenter, @Suppress("unused") private val position: Int, @Suppress("unused") private val id: Int) :
    Consumer<Boolean> {
    override fun accept(played: Boolean) {
        presenter.onPlayed(played)
    }
}
