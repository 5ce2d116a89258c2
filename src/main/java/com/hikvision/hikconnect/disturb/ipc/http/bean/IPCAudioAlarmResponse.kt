/*
 * Holds a reply in which AudioAlarmCap carries alarmType as a plain string. Both stay null when
 * the reply lacks them.
 */
package com.hikvision.hikconnect.disturb.ipc.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class IPCAudioAlarmResponse : ProguardFree {
    var AudioAlarmCap: AudioAlarmCapBean? = null
        private set

    class AudioAlarmCapBean : ProguardFree {
        var alarmType: String? = null
            private set
    }
}
