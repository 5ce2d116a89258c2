/*
 * Returns the voice at the picker's selectedIndex to the caller as RESULT_OK and closes the
 * picker; when there is no voice at that index, it only shows a toast.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity

/** 2: the common voice picker's OK: answers with the picked voice (file_id, file_path, file_display_name). */
class VoicePickOkClickListener(private val activity: CommonVoiceSelectActivity, @Suppress("unused") private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // getOrNull covers selectedIndex -1, which indexOfFirst gives when no loaded voice
        // matched, and an index past the end of the list.
        val voice = activity.adapter.dataList.getOrNull(activity.selectedIndex)
        if (voice == null) {
            activity.showToast(R.string.custom_voice_none_selected)
            return
        }
        activity.setResult(Activity.RESULT_OK, Intent()
            .putExtra("file_id", voice.fileId)
            .putExtra("file_path", voice.filePath)
            .putExtra("file_display_name", voice.displayName))
        activity.finish()
    }
}
