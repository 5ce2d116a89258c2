package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.area.AreaDrawingPresent
import java.util.concurrent.Callable

/** Reads a camera channel's motion area for the drawing page. */
class AreaInfoCallable(private val deviceId: String, private val channelNo: Int, private val presenter: AreaDrawingPresent) :
    Callable<Optional<AreaDrawingPresent.AreaInfo>> {
    override fun call(): Optional<AreaDrawingPresent.AreaInfo> = presenter.getAreaInfo(deviceId, channelNo)
}
