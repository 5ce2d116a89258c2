/*
 * Serializable per-channel counts for a device in a flow group: entries, exits, presence, online
 * state and name.
 */
package com.hikvision.hikconnect.flow.control.group.entity

import java.io.Serializable

class FlowGroupDeviceChannelEntity : Serializable {

    var channelNo = 0//通道号
    var enter = 0//进入
    var exit = 0//离开
    var inIsIn = false//当前在场情况
    var online = false
    var channelName = ""//通道名称
    var expired = 0
}
