/*
 * Holds a chime list that starts empty. Each entry defaults to offline, with an empty serial, name
 * and code.
 */
package com.hikvision.hikconnect.add.devices.doorbell.ys

import com.hikvision.hikconnect.network.bean.ProguardFree

class ChimeList2FlutterModel : ProguardFree {
    var chimeDeviceList: List<ChimeInfo2FlutterModel> = arrayListOf()

    class ChimeInfo2FlutterModel : ProguardFree {
        var online : Boolean = false
        var deviceSerial: String = ""
        var deviceName: String = ""
        var code: String = ""
    }
}
