/*
 * Plugs PTZ into the live page. createController and createPlayView are called for each
 * LivePlayView, so every window gets its own PtzPresetController and PtzPlayView. With no
 * isButtonEnabled override, the button's enabled state comes from the base class.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.ptz.view.PtzPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.main.component.ptz.page.MainPtzPortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * PTZ: each window gets the PTZ controller and its arrows; the button opens the PTZ panel.
 */
class SeventhMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {
    override val buttonText = LiveMainStrings.livemain_ptz
    override val buttonId = R.id.livemain_ptz_button

    /**
     * A new controller for each view passed in; this component keeps none of them.
     */
    override fun createController(view: LivePlayView): LiveController? = PtzPresetController(view)

    override fun createPlayView(view: LivePlayView): ComponentPlayView? = PtzPlayView(view)

    /**
     * Always the portrait panel whatever the orientation, unlike the window mode button, which
     * checks for landscape.
     */
    override fun onButtonClick() = showPanel(MainPtzPortraitFragment())
}
