package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.ProguardFree

/** A remote door command (open, close, alwaysOpen, alwaysClose) with the operator's password. */
class RemoteControlDoorReq : ProguardFree {
    var cmd: String? = null
    var password: String? = null
}
