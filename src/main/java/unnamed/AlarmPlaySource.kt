package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity
import com.hikvision.hikconnect.playui.base.page.PlaybackSource
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A linked alarm's recording: the alarm's camera from a little before the alarm to a minute after
 * it. An alarm that names no device or whose time does not parse is refused
 * (IllegalArgumentException).
 */
class AlarmPlaySource(val alarmLogInfo: AlarmLogInfoEx) : PlaybackSource(
    alarmLogInfo.deviceSerial,
    alarmLogInfo.channelNo,
    alarmTime(alarmLogInfo) - RemotePlayBackActivity.LEAD,
    alarmTime(alarmLogInfo) + RemotePlayBackActivity.SPAN
) {
    companion object {
        private fun alarmTime(alarm: AlarmLogInfoEx): Long {
            require(alarm.deviceSerial.isNotEmpty()) { "alarm without device" }
            return runCatching { SimpleDateFormat(RemotePlayBackActivity.FORMAT, Locale.US).parse(alarm.alarmStartTime)?.time }
                .getOrNull() ?: throw IllegalArgumentException("alarm time ${alarm.alarmStartTime}")
        }
    }
}
