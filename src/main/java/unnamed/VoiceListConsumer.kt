package unnamed

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Presenter
import io.reactivex.functions.Consumer

/** The loaded voices: 6 shown by the common voice picker (the voice it was given picked), 8 by a custom audio page. */
class VoiceListConsumer(private val owner: Any, private val id: Int) : Consumer<List<PcmModel>> {
    override fun accept(voices: List<PcmModel>) {
        when (id) {
            6 -> (owner as CommonVoiceSelectActivity).run {
                dismissWaitingDialog()
                voices.forEach { it.isSelected = it.fileId == pageFileId }
                selectedIndex = voices.indexOfFirst { it.isSelected }
                adapter.setItems(ArrayList(voices))
            }
            8 -> (owner as CustomAudioConfigV2Presenter).showVoices(voices)
        }
    }
}
