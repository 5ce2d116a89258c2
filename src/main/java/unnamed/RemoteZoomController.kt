package unnamed

import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

/** Zoom done by the device (optical zoom): the picture itself is not transformed here. */
open class RemoteZoomController(livePlayView: LivePlayView) : ZoomController(livePlayView)
