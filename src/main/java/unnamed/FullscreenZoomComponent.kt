/*
 * Wires zoom into the fullscreen page's window. For each LivePlayView it supplies both a
 * ZoomController and a FullscreenZoomPlayView, and both are built around that same view.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.component.zoom.view.FullscreenZoomPlayView
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayFragment
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenPageComponent

/**
 * Zoom on the fullscreen page: the window gets the zoom controller and its pinch overlay.
 */
class FullscreenZoomComponent(fragment: FullscreenLivePlayFragment) : FullscreenPageComponent(fragment) {

    /**
     * The controller is never null, so every view this component is given gets zoom handling.
     */
    override fun createController(view: LivePlayView): LiveController? = ZoomController(view)

    /**
     * This is the pinch overlay that goes with the controller above. It wraps the same
     * LivePlayView.
     */
    override fun createPlayView(view: LivePlayView): ComponentPlayView? = FullscreenZoomPlayView(view)
}
