package unnamed

import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * The fullscreen page's toolbar: back to the page it came from.
 */
class FullscreenToolbarComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_back
    override val placeholderId = R.id.fullscreen_back_button

    override fun isButtonEnabled() = true

    override fun onButtonClick() {
        fragment.activity?.finish()
    }
}
