/*
 * Stops the selected window's stream first, then hands the fragment a new list of pairs built from
 * the remaining states.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Close window: takes the selected window off the fragment.
 */
class FifteenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_close_window
    override val buttonId = R.id.livemain_close_window_button

    override fun onButtonClick() {
        val state = fragment.currentState ?: return
        state.livePlayView?.playController?.stopPlay()
        // The !== check drops only this exact state object; states whose pair is null are left out
        // of the new list as well.
        fragment.setLivePlayPairs(fragment.states.filter { it !== state }.mapNotNull { it.pair })
    }
}
