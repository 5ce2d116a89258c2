/*
 * Response giving a key and URL pair for a face upload, both nullable inside data.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class FaceUploadParamResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var key: String? = null
        var url: String? = null
    }
}
