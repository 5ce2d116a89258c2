/*
 * Fills the base component's two factory hooks with a PtzPresetController and a PtzPlayView, both
 * built on the given LivePlayView, and opens PtzPortraitFragment as the button's page.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzPortraitFragment
import com.hikvision.hikconnect.liveplay.base.component.ptz.view.PtzPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * PTZ on the fullscreen page: the window gets the PTZ controller and its arrows; the button opens
 * the PTZ panel.
 */
class FullscreenPtzComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_ptz
    override val placeholderId = R.id.fullscreen_ptz_button

    /**
     * Unlike the intercom component, which reuses the view's own playController, this builds a new
     * PtzPresetController around the view.
     */
    override fun createController(view: LivePlayView): LiveController? = PtzPresetController(view)

    override fun createPlayView(view: LivePlayView): ComponentPlayView? = PtzPlayView(view)

    override fun onButtonClick() = showPage(PtzPortraitFragment())
}
