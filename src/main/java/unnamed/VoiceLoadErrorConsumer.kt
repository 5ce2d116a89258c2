/*
 * Reacts to a failed voice load: the waiting dialog closes before the failure toast, and the error
 * itself is not looked at.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import io.reactivex.functions.Consumer

/** 3: the common voice picker could not load the voices. */
class VoiceLoadErrorConsumer(private val activity: CommonVoiceSelectActivity, @Suppress("unused") private val id: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.dismissWaitingDialog()
        activity.showToast(R.string.custom_voice_load_failed)
    }
}
