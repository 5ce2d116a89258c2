package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.area.AreaDrawingPresent
import io.reactivex.functions.Consumer

/** Hands the motion area read to the drawing page. */
class AreaInfoConsumer(private val presenter: AreaDrawingPresent) : Consumer<Optional<AreaDrawingPresent.AreaInfo>> {
    override fun accept(info: Optional<AreaDrawingPresent.AreaInfo>) = presenter.onAreaInfo(info)
}
