package unnamed

import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Presenter
import io.reactivex.functions.Consumer

/** The channel picker: 1 keeps the device's capabilities; 0, its cameras' voices failed to load: the error view. */
class ChannelPickerConsumer(private val presenter: CustomAudioChannelV2Presenter, private val id: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (id) {
            0 -> presenter.view.showErrorView()
            1 -> presenter.capability = (value as CustomAudioCapResp).CustomAudioCap
        }
    }
}
