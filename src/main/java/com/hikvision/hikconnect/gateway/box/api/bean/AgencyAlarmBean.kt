/*
 * Holds an alarm configuration response: an optional event proxy with an enabled flag and, for
 * each day of the week, a list of time ranges, each with begin and end strings and an id. It also
 * carries the status fields inherited from BaseResponseStatusResp.
 */
package com.hikvision.hikconnect.gateway.box.api.bean

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.bean.ProguardFree

class AgencyAlarmBean : BaseResponseStatusResp(), ProguardFree {
    var eventProxy: EventProxy? = null

    class EventProxy : ProguardFree {
        var enabled: Boolean = false
        var TimeRangeList: List<TimeRangeListBean> = emptyList()
    }

    class TimeRangeListBean : ProguardFree {
        var dayOfWeek: Int? = null
        var TimeRange: List<TimeRangeBean> = emptyList()
    }

    class TimeRangeBean : ProguardFree {
        var beginTime: String? = null
        var endTime: String? = null
        var id: Int? = null
    }
}
