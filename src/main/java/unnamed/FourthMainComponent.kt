/*
 * Toggles recording on the selected window's player, and the button's selected look tracks
 * isRecording. Starting shows MainRecordFragment in the play container, stopping closes it, and a
 * failed start shows a not-playing toast.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.component.record.page.MainRecordFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Record: starts recording the selected window, with the record page over it, or stops.
 */
class FourthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_record
    override val buttonId = R.id.livemain_record_button

    override fun isButtonSelected() = player()?.isRecording == true

    override fun onButtonClick() {
        val player = player() ?: return
        if (player.isRecording) {
            player.stopRecord()
            close()
        } else if (player.startRecord()) {
            show(MainRecordFragment(), R.id.play_container_page)
        } else {
            fragment.showToast(LiveMainStrings.livemain_not_playing)
        }
    }
}
