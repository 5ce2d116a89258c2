package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * A call from a door station or indoor unit; status 0 is unread, 1 read. relationAlarms are the
 * alarms the call is linked to, relationAlarmExs the same as list messages.
 */
class CallingInfo : ProguardFree {
    var callingId: String = ""
    var deviceSerial: String = ""
    var callingTime: String = ""
    var status: Int = 0
    var relationAlarms: List<AlarmLogInfo>? = null
    var relationAlarmExs: List<AlarmLogInfoEx>? = null
}
