/*
 * Face sync status response: data holds a nullable status code and a nullable list of error code
 * strings.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class FaceSyncStatusResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var errorCodes: List<String>? = null
        /**
         *  下发状态
         */
        var status: Int? = null
    }
}
