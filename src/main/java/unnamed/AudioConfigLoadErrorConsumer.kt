package unnamed

import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Presenter
import io.reactivex.functions.Consumer

/** 0: a custom audio page could not load the voices: its error view. */
class AudioConfigLoadErrorConsumer(private val presenter: CustomAudioConfigV2Presenter, @Suppress("unused") private val id: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.view.showErrorView()
    }
}
