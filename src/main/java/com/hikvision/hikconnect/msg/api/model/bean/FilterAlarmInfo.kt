package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * One alarm of a filtered alarm search; checkState 0 is unread, 1 read.
 */
class FilterAlarmInfo : ProguardFree {
    var alarmLogId: String = ""
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var alarmStartTime: String = ""
    var alarmPicUrl: String? = null
    var checkState: Int = 0
}
