/*
 * Response carrying a face sync status code and a list of error codes, both nullable and
 * defaulting to null.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class FaceSyncStatusResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var errorCodes: List<String>? = null
        var status: Int? = null
    }
}
