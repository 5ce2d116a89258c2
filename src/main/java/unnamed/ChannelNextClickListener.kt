/*
 * Launches the audio configuration screen for the first selected camera in the fragment's adapter,
 * or shows a toast if no camera is selected. The camera's number, name and last status are written
 * into the capability object the presenter holds, which ChannelPickerConsumer stores. That object
 * is changed in place rather than copied, so later launches start from it.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Activity
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Fragment
import com.hikvision.hikconnect.audioprocess.v2.config.channel.CustomAudioChannelV2Presenter
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param

/**
 * 26: the channel picker's next: opens the custom audio page (request 1001) for the picked camera,
 * with the device's voice format and limits.
 */
class ChannelNextClickListener(private val fragment: CustomAudioChannelV2Fragment, @Suppress("unused") private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the first selected row counts, so if several rows are selected, the one highest in
        // the list wins.
        val camera = fragment.adapter.items.firstOrNull { it.selected }
        if (camera == null) {
            fragment.showToast(R.string.custom_voice_no_channel)
            return
        }
        // A null capability, for example before the load has answered, falls back to a fresh
        // parameter object with its defaults.
        val param = ((fragment.presenter as CustomAudioChannelV2Presenter).capability ?: ChannelAudioV2Param()).apply {
            // For example, channel number 3 becomes the text "3".
            channelId = camera.channelNo.toString()
            channelName = camera.cameraName
            lastConfigStatus = camera.lastConfigStatus
        }
        // The result comes back to this fragment under request code 1001.
        fragment.startActivityForResult(Intent(fragment.requireContext(), CustomAudioConfigV2Activity::class.java)
            .putExtra("EXTRA_AUDIO_PARAM", param)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", fragment.deviceSerial), 1001)
    }
}
