package com.hikvision.hikconnect.audioprocess.v2.config.channel.model

import com.hikvision.hikconnect.audioprocess.base.CustomAudioConfigStatusResp

/** A camera of the channel picker, with the voices last pushed to it. */
class ChannelCameraInfoV2Model(
    val cameraName: String,
    val channelNo: Int,
    val lastConfigStatus: List<CustomAudioConfigStatusResp.CustomAudioConfigStatus>
) {
    var selected = false
}
