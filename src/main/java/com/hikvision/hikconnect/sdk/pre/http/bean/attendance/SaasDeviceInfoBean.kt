package com.hikvision.hikconnect.sdk.pre.http.bean.attendance

/**
 * The employee's attendance devices.
 */
class SaasDeviceInfoBean
