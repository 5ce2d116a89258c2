/*
 * Body for an audio alarm request: one trigger whose type starts as PARAM_START and can be set to
 * PARAM_STOP, with a schedule flag that stays null unless set.
 */
package com.hikvision.hikconnect.liveplay.base.component.audioalarm.controller.http

import com.hikvision.hikconnect.network.bean.ProguardFree

class AudioAlarmRequest : ProguardFree {

    var AudioAlarmTrigger = Trigger()

    inner class Trigger : ProguardFree {
        var triggerType = PARAM_START

        var audioTriggerSchedule: Boolean? = null
    }

    companion object {
        const val PARAM_START = "start"
        const val PARAM_STOP = "stop"
    }
}
