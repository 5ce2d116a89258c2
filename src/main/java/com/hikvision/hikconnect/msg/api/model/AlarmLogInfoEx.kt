package com.hikvision.hikconnect.msg.api.model

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * An alarm message of the message list; checkState 0 is unread, 1 read.
 */
class AlarmLogInfoEx : ProguardFree {
    var alarmLogId: String = ""
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var alarmStartTime: String = ""
    var alarmPicUrl: String? = null
    var checkState: Int = 0
    var relationAlarms: List<AlarmLogInfoEx>? = null
}
