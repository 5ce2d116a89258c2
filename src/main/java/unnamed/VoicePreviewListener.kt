package unnamed

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity

/** The common voice picker: plays the voice at the position, or stops the one playing. */
class VoicePreviewListener(private val activity: CommonVoiceSelectActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        Device433h5Api.preview(activity.adapter.dataList[position].filePath)?.let { activity.addDisposable(it) }
    }
}
