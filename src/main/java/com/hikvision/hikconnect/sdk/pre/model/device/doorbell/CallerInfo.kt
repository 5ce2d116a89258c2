package com.hikvision.hikconnect.sdk.pre.model.device.doorbell

import java.io.Serializable

/**
 * Who calls a video-intercom device: the calling device's type (2 management centre, 3 indoor
 * station, 6 door phone, 10/11/13/14 the device's own door stations, others an outdoor station
 * named by zone, building and unit) and its number.
 */
class CallerInfo : Serializable {
    var devType: Int = 0
    var devNo: Int = 0
    var zoneNo: Int = 0
    var buildingNo: Int = 0
    var unitNo: Int = 0
}
