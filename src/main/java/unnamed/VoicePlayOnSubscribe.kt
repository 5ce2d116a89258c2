package unnamed

import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Presenter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** A custom audio page (0 V2, 1 V3) plays a voice: emits whether it played to its end. */
class VoicePlayOnSubscribe(
    private val presenter: CustomAudioConfigV2Presenter,
    @Suppress("unused") private val position: Int,
    private val params: AudioCodecParam,
    private val model: PcmModel,
    @Suppress("unused") private val id: Int
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        emitter.onNext(presenter.play(model, params))
        emitter.onComplete()
    }
}
