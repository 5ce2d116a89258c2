/*
 * Holds a parsed audio alarm capability reply: AudioAlarmCap wraps alarmType, whose def field is
 * read from the "@def" key. Every field may be null, and other code can only read them.
 */
package com.hikvision.hikconnect.disturb.ipc.http.bean

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.network.bean.ProguardFree

class AudioAlarmCapabilityResponse : ProguardFree {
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
