/*
 * Holds three nullable integer settings, each null until a caller assigns it.
 */
package com.hikvision.hikconnect.sdk.device

import com.hikvision.hikconnect.network.bean.ProguardFree

class ChimeMusicInfo : ProguardFree {
    var doorbell: Int? = null
    var pir: Int? = null
    var volume: Int? = null
}
