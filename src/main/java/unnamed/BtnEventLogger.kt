package unnamed

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

/** Logs a button's event by its number, as the pages' buttons report them. */
object BtnEventLogger {
    @JvmStatic
    fun log(id: Int) = YsLog.log(AppBtnEvent(id))
}
