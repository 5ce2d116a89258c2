/*
 * Supplies the fullscreen parts for each play window of the main live page: the window's own play
 * controller, and a FullscreenPlayView built around the window's view.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.fullscreen.view.FullscreenPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Fullscreen: each window gets the fullscreen button; the page opens the fullscreen fragment.
 */
class TenthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    /**
     * Reuses the controller the view already holds instead of making one, so this is null when the
     * view has none.
     */
    override fun createController(view: LivePlayView): LiveController? = view.playController

    override fun createPlayView(view: LivePlayView): ComponentPlayView? = FullscreenPlayView(view)
}
