package unnamed

import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * The main live page's camera picker is done: the page shows the picked cameras.
 */
class CameraSelectCallback(private val fragment: MainLivePlayFragment) : CameraListService.ChannelSelectListener {

    override fun onChannelSelected(list: List<SimpleDeviceCameraPair>) {
        fragment.closeCameraList()
        fragment.setLivePlayPairs(list)
    }
}
