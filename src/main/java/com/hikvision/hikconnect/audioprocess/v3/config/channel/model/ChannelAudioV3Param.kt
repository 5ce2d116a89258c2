package com.hikvision.hikconnect.audioprocess.v3.config.channel.model

import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param

/** A channel's custom-audio format and limits for the V3 page: the V2 fields. */
class ChannelAudioV3Param : ChannelAudioV2Param()
