package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService

/**
 * The main live page's camera picker is closed without a pick.
 */
class CameraCancelCallback(private val fragment: MainLivePlayFragment) : CameraListService.CloseListener {

    override fun onClose() = fragment.closeCameraList()
}
