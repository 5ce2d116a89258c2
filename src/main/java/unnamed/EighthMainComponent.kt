package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.main.component.intercom.page.MainIntercomPortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Intercom: opens the talk panel under the windows; the panel talks through the selected
 * window's player.
 */
class EighthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_intercom
    override val buttonId = R.id.livemain_intercom_button

    override fun createController(view: LivePlayView): LiveController? = view.playController

    override fun onButtonClick() = showPanel(MainIntercomPortraitFragment())
}
