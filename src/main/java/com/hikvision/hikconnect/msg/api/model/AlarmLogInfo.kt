package com.hikvision.hikconnect.msg.api.model

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * An alarm of a device as the cloud sends it, for instance one linked to a call.
 */
class AlarmLogInfo : ProguardFree {
    var alarmLogId: String = ""
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var alarmStartTime: String = ""
    var alarmPicUrl: String? = null
    /** The device the alarm is linked to (a camera of an alarm panel's alarm). */
    var relatedDeviceSerial: String? = null
    var relationAlarms: List<AlarmLogInfoEx>? = null
}
