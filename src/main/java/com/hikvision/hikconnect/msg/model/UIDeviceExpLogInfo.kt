package com.hikvision.hikconnect.msg.model

/**
 * A device exception record as the list shows it; actionStatus 1 means it was dealt with.
 */
class UIDeviceExpLogInfo {
    var actionStatus: Int = 0
    var deviceSerial: String? = null
    var eventTime: String? = null
    var eventType: Int = 0
}
