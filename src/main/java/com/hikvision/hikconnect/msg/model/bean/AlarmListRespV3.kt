/*
 * Holds one page of alarm log results together with the total count, limit, offset and a flag for
 * further pages.
 */
package com.hikvision.hikconnect.msg.model.bean

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

 class AlarmListRespV3 {
    var alarms: List<AlarmLogInfoEx>? = null
    var totalResults: Int = 0
    var limit: Int = 0
    var offset: Int = 0
    var hasNext: Boolean = false
}
