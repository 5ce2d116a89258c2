package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * Opens a door of an attendance device.
 */
class SaasAttendanceOpenDoorRequest(val deviceSerial: String, val channelNo: Int, val doorNum: Int)
