/*
 * Response whose data holds an Int locationPermission defaulting to 0; private setters keep both
 * read-only to callers.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class LocationPermissionResp : BaseRespSaaS() {
    var data: Permission? = null
        private set

    class Permission {
        var locationPermission: Int = 0
            private set
    }
}
