package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.widget.CustomAudioConfigResultModel

/**
 * The result of a custom audio push, a line per channel. OK sets the page's result RESULT_OK
 * when every channel took the voice, then calls onOk.
 */
class AudioConfigResultDialog(private val onOk: () -> Unit) : DialogFragment() {

    private var results = ArrayList<CustomAudioConfigResultModel>()

    fun setResults(data: ArrayList<CustomAudioConfigResultModel>) {
        results = data
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lines = results.joinToString("\n") {
            if (it.success) getString(R.string.custom_voice_push_ok, it.channelName)
            else getString(R.string.custom_voice_push_failed, it.channelName, it.errorCode)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.custom_voice_result)
            .setMessage(lines)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (results.all { it.success }) {
                    activity?.setResult(Activity.RESULT_OK)
                }
                onOk()
            }
            .create()
    }
}
