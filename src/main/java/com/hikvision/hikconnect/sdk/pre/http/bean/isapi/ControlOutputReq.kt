package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The body of an ISAPI output control (PUT .../control/outputs/{id}?format=json).
 */
class ControlOutputReq : ProguardFree {
    var OutputsCtrl: OutputCtrlReq? = null
}
