package com.hikvision.hikconnect.sdk.pre.model.qrcode

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The user's temporary id for sharing by QR code.
 */
class TempUserInfoResp : BaseRespV3() {
    var tempId: String? = null
}
