/*
 * Replays the selected window by stopping its player and starting it again, and does nothing when
 * no window is selected.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Replay: restarts the selected window's stream.
 */
class FourteenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_replay
    override val buttonId = R.id.livemain_replay_button

    override fun onButtonClick() {
        val player = player() ?: return
        // The stop comes first so that the start begins from a stopped player.
        player.stopPlay()
        player.startPlay()
    }
}
