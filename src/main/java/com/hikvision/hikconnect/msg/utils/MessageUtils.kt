/*
 * Converts an alarm into the list's message type by copying its id, serial, channel, start time
 * and picture URL; its linked alarms are not copied.
 */
package com.hikvision.hikconnect.msg.utils

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

object MessageUtils {

    /** The alarm as a list message, unread. */
    @JvmStatic
    fun toAlarmLogInfoEx(info: AlarmLogInfo): AlarmLogInfoEx = AlarmLogInfoEx().apply {
        alarmLogId = info.alarmLogId
        deviceSerial = info.deviceSerial
        channelNo = info.channelNo
        alarmStartTime = info.alarmStartTime
        alarmPicUrl = info.alarmPicUrl
    }
}
