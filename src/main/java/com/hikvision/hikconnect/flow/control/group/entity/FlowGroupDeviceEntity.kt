/*
 * Serializable device record in a flow group, with name, serial, config permission and a nullable
 * list of channel statistics.
 */
package com.hikvision.hikconnect.flow.control.group.entity

import java.io.Serializable

class FlowGroupDeviceEntity : Serializable {

    var channelList : ArrayList<FlowGroupDeviceChannelEntity>? = null//该设备下的通道统计列表
    var deviceName = ""//设备名称
    var deviceSerial = ""//设备序列号
    var configPermission = false//是否有设备配置权限
}
