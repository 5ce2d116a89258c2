/*
 * Serializable holder for a channel's audio format and limits. Its values are strings that default
 * to empty, and it also carries two flags and the last config status list, which starts empty.
 */
package com.hikvision.hikconnect.audioprocess.v2.config.channel.model

import com.hikvision.hikconnect.audioprocess.base.CustomAudioConfigStatusResp
import java.io.Serializable

open class ChannelAudioV2Param : Serializable {
    var channelId = ""
    var channelName = ""
    var audioType = ""
    var bitRate = ""
    var samplingRate = ""
    var samplingBits = ""
    var audioChannelNum = ""
    var audioFileMaxCapacity = ""
    var devIndex = ""
    var supportAudioURLWithHTTPS = false
    var needDeleteCurrentAudio = false
    var lastConfigStatus: List<CustomAudioConfigStatusResp.CustomAudioConfigStatus> = arrayListOf()
}
