/*
 * Holds a device list that starts empty. Each entry defaults to offline, with an empty serial and
 * name.
 */
package com.hikvision.hikconnect.add.devices.doorbell.ys

import com.hikvision.hikconnect.network.bean.ProguardFree

class DBList2FlutterModel : ProguardFree {
    var dbDeviceList: List<DBInfo2FlutterModel> = arrayListOf()
    class DBInfo2FlutterModel : ProguardFree {
        var online : Boolean = false
        var deviceSerial: String = ""
        var deviceName: String = ""
    }
}
