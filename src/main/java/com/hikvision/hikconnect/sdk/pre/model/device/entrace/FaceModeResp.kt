/*
 * Response whose data holds a nullable faceMode code; both data and faceMode default to null.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class FaceModeResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var faceMode: Int? = null
    }
}
