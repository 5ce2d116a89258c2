/*
 * Response reporting whether an entrance device exists; data and its flag start null and can't be
 * assigned from outside their classes.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class ExistEntranceDeviceResp : BaseRespSaaS() {
    var data: DeviceExist?=null
        private set

    class DeviceExist{
        var deviceExist: Boolean?=null
            private set
    }
}
