/*
 * Gson model of an audio alarm capability reply: the base response status plus an AudioAlarmCap
 * whose alarm type holds the "@def" value, with private setters leaving all filling to
 * deserialization.
 */
package com.hikvision.hikconnect.liveplay.base.component.audioalarm.controller.http

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.bean.ProguardFree

class AudioAlarmAbilityResponse : BaseResponseStatusResp(), ProguardFree {
    var AudioAlarmCap: AudioAlarmCapBean? = null
        private set

    class AudioAlarmCapBean : ProguardFree {

        var alarmType: AlarmType? = null
            private set
    }

    class AlarmType : ProguardFree {
        @SerializedName("@def")
        var def: String? = null
            private set
    }
}
