/*
 * Request body wrapping one white-light alarm trigger; its type defaults to PARAM_START,
 * PARAM_STOP is the other defined value, and the schedule flag starts null.
 */
package com.hikvision.hikconnect.liveplay.base.component.whitelight.controller.http

import com.hikvision.hikconnect.network.bean.ProguardFree

class WhiteLightAlarmRequest : ProguardFree {

    var whiteLightAlarmTrigger = WhiteLightAlarmTrigger()

    inner class WhiteLightAlarmTrigger : ProguardFree {

        var triggerType = PARAM_START

        var whiteLightTriggerSchedule: Boolean? = null
    }

    companion object {

        const val PARAM_START = "start"

        const val PARAM_STOP = "stop"

    }

}
