package unnamed

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

/** Reports a click on a button of the app to the usage log, by the button's id; makes text builders. */
object StringBuilderFactory {
    /** A log line of the router link, joined from its parts. */
    @JvmStatic
    fun concat(vararg parts: Any?) = RequestLogger.log(*parts)

    @JvmStatic
    fun create(start: String): StringBuilder = StringBuilder(start)

    @JvmStatic
    fun reportClick(buttonId: Int) = YsLog.log(AppBtnEvent(buttonId))

    /** An action of a React Native page, logged as the click of its key. */
    @JvmStatic
    fun logAction(actionKey: Int) = reportClick(actionKey)
}
