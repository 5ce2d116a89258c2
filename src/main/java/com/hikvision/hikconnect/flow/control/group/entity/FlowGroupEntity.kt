/*
 * Serializable flow group record with ids, site, name, threshold, presence offset, alarm push
 * switch and a nullable device list; only pushAlarm defaults to true.
 */
package com.hikvision.hikconnect.flow.control.group.entity

import java.io.Serializable

class FlowGroupEntity : Serializable {

    var currentNum = 0//当前通道数量
    var deviceList : ArrayList<FlowGroupDeviceEntity>? = null
    var enabled = false//产品权益
    var groupId = ""
    var siteId = ""
    var ezvizGroupId = ""
    var groupName = ""
    var offset = 0//当前在场时间调整
    var pushAlarm = true//推送开关
    var siteName = ""
    var threshold = 0//警戒值
}
