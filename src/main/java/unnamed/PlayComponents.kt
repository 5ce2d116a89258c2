package unnamed

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.visfullscreen.component.capture.view.VisFullCaptureView
import com.hikvision.hikconnect.liveplay.visfullscreen.component.record.view.VisFullRecordView
import org.greenrobot.eventbus.EventBus

/** The windows stop playing when the page stops; the page starts them again as it resumes. */
class PlayControlComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun onStop() = livePage.stopAllPlay()
}

/** The page shows one window. */
class PlayLayoutComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun onAttach() = livePage.setWindowMode(WindowMode.ONE)
}

/** The picture a window took last, over the window. */
class PlayToolbarComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun createController(view: LivePlayView): LiveController? = view.playController

    override fun createPlayView(view: LivePlayView): ComponentPlayView = VisFullCaptureView(view)
}

/** The recording mark and the last record file of a window, over the window. */
class PlayPreviewComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun createController(view: LivePlayView): LiveController? = view.playController

    override fun createPlayView(view: LivePlayView): ComponentPlayView = VisFullRecordView(view)
}

/** The windows' status lines are drawn again when the page refreshes. */
class PlayStatusComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun onRefresh() = livePage.livePlayViews().forEach { it.onStatusChanged() }
}

/** Tells the other pages that live view of the page's devices closed. */
class PlayEventComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun onDestroy() {
        val serials = livePage.states.mapNotNull { it.deviceSerial }
        if (serials.isNotEmpty()) EventBus.getDefault().post(PreviewChannelsEvent(true, serials))
    }
}

/** A window's controller is its player. */
class PlayLiveComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun createController(view: LivePlayView): LiveController? = view.playController
}

/** Pinch and drag zoom the window. */
class PlayGestureComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
    override fun createController(view: LivePlayView): LiveController = ZoomController(view)

    override fun createPlayView(view: LivePlayView): ComponentPlayView = ZoomPlayView(view)
}
