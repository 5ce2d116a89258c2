package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo

/**
 * The sites that devices belong to.
 */
class DeviceSiteListResp : BaseRespV3() {
    var data: List<DeviceSiteInfo>? = null
}
