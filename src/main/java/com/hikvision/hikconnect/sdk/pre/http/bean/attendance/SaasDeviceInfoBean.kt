/*
 * Holds the device list parsed from an answer; null when none came.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.attendance

/**
 * The employee's attendance devices.
 */
class SaasDeviceInfoBean {
    var devices: List<com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo>? = null
}
