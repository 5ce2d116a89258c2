/*
 * Models a V3 response with an optional managed-device record. CurrentChimeInfoActivity shows its
 * name, and shows its serial only when status is 1.
 */
package com.hikvision.hikconnect.add.devices.chime.model

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

class DoorbellChimeInfoResponse : BaseRespV3() {

    var managedDeviceInfo: ManagedDeviceInfo? = null
        private set

    class ManagedDeviceInfo : ProguardFree {
        var deviceName: String? = null
            private set

        var deviceSerial: String? = null
            private set

        var status: Int? = null
            private set
    }

}
