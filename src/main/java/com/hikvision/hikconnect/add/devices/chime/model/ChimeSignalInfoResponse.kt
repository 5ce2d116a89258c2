/*
 * Models a V3 response with a nullable list of chime signal entries. Each entry has five nullable
 * fields that callers can read but cannot set, because the setters are private.
 */
package com.hikvision.hikconnect.add.devices.chime.model

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

class ChimeSignalInfoResponse : BaseRespV3() {

    var chimeSignalInfos: List<ChimeSignalInfo>? = null
        private set

    class ChimeSignalInfo : ProguardFree {
        var type: String? = null
            private set

        var name: String? = null
            private set

        var signal: Int? = null
            private set

        var errorCode: Int? = null
            private set

        var dbDeviceSerial: String? = null
            private set
    }

}
