/*
 * Adds zoom to the main live page by giving every play window a ZoomController for zoom control
 * and a ZoomPlayView placed over the window.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.liveplay.main.page.MainPageComponent

/**
 * Zoom: each window gets the zoom controller and its pinch overlay.
 */
class NinthMainComponent(fragment: MainLivePlayFragment) : MainPageComponent(fragment) {

    /**
     * Returns a controller for any view it is given, never null, so no window is left without
     * zoom.
     */
    override fun createController(view: LivePlayView): LiveController? = ZoomController(view)

    override fun createPlayView(view: LivePlayView): ComponentPlayView? = ZoomPlayView(view)
}
