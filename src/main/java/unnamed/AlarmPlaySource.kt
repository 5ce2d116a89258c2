package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity
import com.hikvision.hikconnect.playui.common.source.PlaySource
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A linked alarm's recording: the alarm's camera from a little before the alarm to a minute after
 * it. An alarm that names no device or whose time does not parse is refused
 * (IllegalArgumentException).
 */
class AlarmPlaySource(val alarmLogInfo: AlarmLogInfoEx) : PlaySource(alarmLogInfo.deviceSerial, alarmLogInfo.channelNo) {
    val startTime: Long
    val stopTime: Long

    init {
        require(alarmLogInfo.deviceSerial.isNotEmpty()) { "alarm without device" }
        val time = runCatching { SimpleDateFormat(RemotePlayBackActivity.FORMAT, Locale.US).parse(alarmLogInfo.alarmStartTime) }
            .getOrNull() ?: throw IllegalArgumentException("alarm time ${alarmLogInfo.alarmStartTime}")
        startTime = time.time - RemotePlayBackActivity.LEAD
        stopTime = time.time + RemotePlayBackActivity.SPAN
    }
}
