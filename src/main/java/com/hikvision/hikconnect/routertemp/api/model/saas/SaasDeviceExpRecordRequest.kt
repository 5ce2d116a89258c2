package com.hikvision.hikconnect.routertemp.api.model.saas

/**
 * The filter and page of a device exception search: the devices, the exception type and the
 * 1-based page.
 */
class SaasDeviceExpRecordRequest {
    var deviceSerial: List<String>? = null
    var exceptionType: Int = 0
    var page: Int = 1
    var pageSize: Int = 15
}
