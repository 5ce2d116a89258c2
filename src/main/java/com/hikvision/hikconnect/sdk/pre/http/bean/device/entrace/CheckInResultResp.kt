/*
 * Check-in response whose nullable data holds a nullable record time as a Long.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class CheckInResultResp : BaseRespSaaS() {
    val data: CheckInResult? = null

    class CheckInResult {
        val recordTime: Long? = null
    }
}
