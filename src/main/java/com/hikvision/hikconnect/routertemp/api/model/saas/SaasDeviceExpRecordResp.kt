package com.hikvision.hikconnect.routertemp.api.model.saas

/**
 * One device exception record; dealState 1 means it was dealt with.
 */
class SaasDeviceExpRecordResp {
    var deviceSerial: String? = null
    var time: String? = null
    var exceptionSubType: Int? = null
    var dealState: Int? = null
}
