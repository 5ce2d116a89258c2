package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomLandscapeFragment
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * Intercom on the fullscreen page: opens the talk panel over the window; it talks through the
 * window's player.
 */
class FullscreenIntercomComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_intercom
    override val placeholderId = R.id.fullscreen_intercom_button

    override fun createController(view: LivePlayView): LiveController? = view.playController

    override fun onButtonClick() = showPage(IntercomLandscapeFragment())
}
