package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * Opens a door of an attendance device.
 */
class SaasAttendanceOpenDoorRequest
