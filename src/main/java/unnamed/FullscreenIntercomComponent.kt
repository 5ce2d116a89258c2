package unnamed

import com.hikvision.hikconnect.liveplay.base.component.intercom.widget.TalkTypeDialog
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * Intercom on the fullscreen page: asks how to talk (through the NVR or to the camera).
 */
class FullscreenIntercomComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_intercom
    override val placeholderId = R.id.fullscreen_intercom_button

    override fun onButtonClick() {
        TalkTypeDialog(fragment.requireContext()).show()
    }
}
