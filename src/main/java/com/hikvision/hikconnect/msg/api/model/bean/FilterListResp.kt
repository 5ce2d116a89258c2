package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * A page of a filtered alarm search, newest first; page.hasNext when more follow.
 */
class FilterListResp : BaseRespV3() {
    var alarms: List<FilterAlarmInfo> = emptyList()
    var page: Page? = null

    class Page : ProguardFree {
        var hasNext: Boolean = false
    }
}
