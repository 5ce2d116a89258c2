package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * An external device as the area's link list shows it: wasChecked is the stored link, isChecked
 * the one being edited; subSysName names the areas it is linked to.
 */
class LinkExtDeviceInfo(val type: ExtDevType, val deviceId: String?, val deviceInfo: DeviceInfo?) {
    var isChecked = false
    var wasChecked = false
    var subSysName: String = ""
}
