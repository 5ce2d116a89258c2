/*
 * Response whose data holds a nullable imgUrl; data itself also defaults to null.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class ModelModeFaceUrlResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var imgUrl: String? = null
    }
}
