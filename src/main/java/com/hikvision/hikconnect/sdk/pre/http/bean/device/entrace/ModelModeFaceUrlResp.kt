/*
 * Response whose data holds a nullable image URL for a face.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class ModelModeFaceUrlResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var imgUrl: String? = null
    }
}
