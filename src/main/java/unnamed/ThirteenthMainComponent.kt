/*
 * One button toggles auto play for the whole page: it shows selected while autoPlay is on, and a
 * click passes the opposite state to playControl.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Play all / stop all windows.
 */
class ThirteenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_play
    override val buttonId = R.id.livemain_play_button

    override fun isButtonSelected() = fragment.autoPlay

    override fun onButtonClick() = fragment.playControl(!fragment.autoPlay)
}
