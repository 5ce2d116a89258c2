package com.hikvision.hikconnect.attendance.datasource.dao

/** An attendance (door) device of the employee, as the installer service lists it. */
class SaasDeviceInfo {
    var deviceSerial: String = ""
    var deviceName: String = ""
    /** 0 and 2 are online. */
    var online: Int = 1
    var channelNo: Int = 1
    var doorNum: Int = 1
    /** Whether the employee may open its door. */
    var permission: Boolean = false
}
