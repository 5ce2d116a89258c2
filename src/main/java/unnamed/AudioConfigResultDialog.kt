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
 * when every channel took the voice, then calls onOk. A dialog the fragment manager re-creates
 * (a rotation) keeps its results and has no onOk: OK then closes the page, as the pages' onOk do.
 */
class AudioConfigResultDialog(private val onOk: (() -> Unit)? = null) : DialogFragment() {

    private var results = ArrayList<CustomAudioConfigResultModel>()

    fun setResults(data: ArrayList<CustomAudioConfigResultModel>) {
        results = data
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.getStringArrayList("channelNames")?.let { names ->
            results = ArrayList(names.zip(savedInstanceState.getIntArray("errorCodes")!!.asList(), ::CustomAudioConfigResultModel))
        }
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
                onOk?.invoke() ?: activity?.finish()
            }
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("channelNames", ArrayList(results.map { it.channelName }))
        outState.putIntArray("errorCodes", results.map { it.errorCode }.toIntArray())
    }
}
