package unnamed

import com.hikvision.hikconnect.liveplay.base.component.intercom.widget.TalkTypeDialog
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Intercom: asks how to talk (through the NVR or to the camera).
 */
class EighthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_intercom
    override val buttonId = R.id.livemain_intercom_button

    override fun onButtonClick() {
        TalkTypeDialog(fragment.requireContext()).show()
    }
}
