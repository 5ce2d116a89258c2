/*
 * Response carrying one sourceKey string in data, where both data and the key default to non-null
 * values.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class SaaSResetDevicePwdResp : BaseRespSaaS() {
    var data: Data = Data()

    class Data {
        var sourceKey: String = ""
    }
}
