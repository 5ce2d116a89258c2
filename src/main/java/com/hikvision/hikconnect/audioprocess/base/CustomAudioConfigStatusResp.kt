package com.hikvision.hikconnect.audioprocess.base

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import java.io.Serializable

/** The voices last pushed to a device's channels (ISAPI customAudio/status). */
class CustomAudioConfigStatusResp : BaseResponseStatusResp() {
    var CustomAudioConfigStatusList: List<CustomAudioConfigStatus>? = null

    class CustomAudioConfigStatus : Serializable {
        var channelID = ""
        var audioName = ""
    }
}
