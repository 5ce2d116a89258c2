/*
 * Holds white light alarm settings under WhiteLightAlarm, and every field can be written by any
 * code.
 */
package com.hikvision.hikconnect.disturb.ipc.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.audioprocess.base.RangeList

class WhiteLightAlarmResponse : ProguardFree {
    var WhiteLightAlarm: WhiteLightAlarmBean? = null

    class WhiteLightAlarmBean : ProguardFree {
        /**
         * Defaults to 0 rather than null, so a missing value looks the same as a real 0.
         */
        var brightness = 0
        var TimeRangeList: List<RangeList>? = null
        var whiteLightMode: String? = null
        var durationTime: Int? = null
        var frequency: String? = null
    }
}
