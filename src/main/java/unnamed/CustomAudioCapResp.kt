package unnamed

import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

/** The device's custom-audio capabilities, in the fields of a channel's audio param. */
class CustomAudioCapResp : BaseResponseStatusResp() {
    var CustomAudioCap: ChannelAudioV2Param? = null
}
