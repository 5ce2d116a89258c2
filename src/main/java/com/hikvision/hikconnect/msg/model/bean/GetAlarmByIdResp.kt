/*
 * Holds one alarm record in a response; it stays null until set.
 */
package com.hikvision.hikconnect.msg.model.bean

import com.hikvision.hikconnect.msg.api.model.bean.FilterAlarmInfo

class GetAlarmByIdResp {
    var alarm: FilterAlarmInfo? = null
}
