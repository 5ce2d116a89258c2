/*
 * Response giving a key and a url for a face upload; either may be null.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class FaceUploadParamResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var key: String? = null
        var url: String? = null
    }
}
