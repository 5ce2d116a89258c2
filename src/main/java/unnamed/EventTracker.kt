package unnamed

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

/** Logs a tap of a tracked button by its event id. */
object EventTracker {
    @JvmStatic
    fun track(id: Int) {
        YsLog.log(AppBtnEvent(id))
    }
}
