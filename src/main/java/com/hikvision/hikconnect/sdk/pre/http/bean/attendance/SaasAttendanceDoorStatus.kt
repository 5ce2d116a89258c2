package com.hikvision.hikconnect.sdk.pre.http.bean.attendance

/**
 * The door state of an attendance device.
 */
class SaasAttendanceDoorStatus
