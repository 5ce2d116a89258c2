package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A page of calls, newest first.
 */
class CallingListResp : BaseRespV3() {
    var data: List<CallingInfo> = emptyList()
}
