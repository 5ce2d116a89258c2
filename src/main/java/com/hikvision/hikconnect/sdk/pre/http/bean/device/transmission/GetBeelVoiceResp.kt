package com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission

import com.hikvision.hikconnect.network.bean.BaseRespV3

/** A doorbell's ring volume (0-100) as the cloud keeps it. */
class GetBeelVoiceResp : BaseRespV3() {
    var volume: Int = 0
}
