/*
 * Holds a week value together with an optional list of time ranges, each with begin and end time
 * strings and an integer id.
 */
package com.hikvision.hikconnect.audioprocess.base

import com.hikvision.hikconnect.network.bean.ProguardFree

class RangeList: ProguardFree {

    var TimeRange: List<Range>? = null
    var week = 0

    class Range: ProguardFree {
        var beginTime: String? = null
        var endTime: String? = null
        var id = 0
    }
}
