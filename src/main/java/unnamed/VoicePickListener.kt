/*
 * Ticks only the voice at the position, records its index and file id in the picker, and redraws
 * the list.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity

/** The common voice picker: picks the voice at the position. */
class VoicePickListener(private val activity: CommonVoiceSelectActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val voices = activity.adapter.dataList
        voices.forEachIndexed { index, voice -> voice.isSelected = index == position }
        activity.selectedIndex = position
        // pageFileId is what the voice list matches fileId against to re-tick a voice when it
        // loads.
        activity.pageFileId = voices[position].fileId
        activity.adapter.notifyDataSetChanged()
    }
}
