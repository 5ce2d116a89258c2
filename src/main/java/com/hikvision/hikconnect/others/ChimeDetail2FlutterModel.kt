/*
 * Mutable model holding a chime's online flag, serial and name.
 */
package com.hikvision.hikconnect.others

import com.hikvision.hikconnect.network.bean.ProguardFree

class ChimeDetail2FlutterModel : ProguardFree {
    var online = false
    var deviceSerial = ""
    var deviceName = ""
}
