package com.hikvision.hikconnect.sdk.pre.http.bean.device

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

/** A camera channel's motion-detection area as the cloud keeps it: Base64 of one 32-bit mask per row. */
class QueryMotionDetectAreaResp : BaseRespV3() {
    var data: Model = Model()

    class Model : ProguardFree {
        var area: String = ""
        var width: Int = 0
        var height: Int = 0
    }
}
