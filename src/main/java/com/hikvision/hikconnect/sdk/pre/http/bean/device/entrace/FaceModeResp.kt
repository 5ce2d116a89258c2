/*
 * Response carrying a face mode code as a nullable Int inside data, which starts null.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class FaceModeResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var faceMode: Int? = null
    }
}
