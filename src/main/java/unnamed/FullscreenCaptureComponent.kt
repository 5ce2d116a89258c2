/*
 * Takes a capture from the window's player and, only when that yields a result, opens
 * MainCaptureFragment over the fullscreen page.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.component.capture.page.MainCaptureFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * Capture on the fullscreen page: takes a picture of the window and shows it.
 */
class FullscreenCaptureComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_capture
    override val placeholderId = R.id.fullscreen_capture_button

    override fun onButtonClick() {
        // A null result covers both a missing player and a capture that returned nothing; either
        // case shows the not-playing toast.
        if (player()?.capture() == null) {
            fragment.showToast(LiveMainStrings.livemain_not_playing)
        } else {
            showPage(MainCaptureFragment())
        }
    }
}
