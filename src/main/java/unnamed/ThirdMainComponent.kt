/*
 * A capture button on the main live page: the selected window's player takes a picture, and the
 * capture fragment then opens in the play container.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.component.capture.page.MainCaptureFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Capture: takes a picture of the selected window and shows it.
 */
class ThirdMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_capture
    override val buttonId = R.id.livemain_capture_button

    override fun onButtonClick() {
        // A null result, from no player or a failed capture, shows the not-playing toast and no
        // capture page.
        if (player()?.capture() == null) {
            fragment.showToast(LiveMainStrings.livemain_not_playing)
        } else {
            show(MainCaptureFragment(), R.id.play_container_page)
        }
    }
}
