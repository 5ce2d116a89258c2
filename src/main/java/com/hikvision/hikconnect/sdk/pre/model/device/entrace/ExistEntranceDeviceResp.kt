/*
 * Response wrapping a nullable deviceExist flag; private setters on data and on the flag leave
 * callers read-only access.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class ExistEntranceDeviceResp : BaseRespSaaS() {
    var data: DeviceExist? = null
        private set

    class DeviceExist {
        var deviceExist: Boolean? = null
            private set
    }
}
