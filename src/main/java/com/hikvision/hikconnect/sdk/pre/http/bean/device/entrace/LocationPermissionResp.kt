/*
 * Response with a location permission Int defaulting to 0; data and the code can't be assigned
 * from outside their classes.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class LocationPermissionResp : BaseRespSaaS() {

    var data: Permission? = null
        private set

    class Permission {
        var locationPermission: Int = 0
            private set
    }
}
