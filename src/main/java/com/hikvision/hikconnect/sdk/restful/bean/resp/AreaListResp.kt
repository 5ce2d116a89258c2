package com.hikvision.hikconnect.sdk.restful.bean.resp

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The cloud's list of service areas, and the server domain of one area.
 */
class AreaListResp : BaseRespV3() {
    var areaList: List<AreaItem>? = null
    var domain: String? = null
}
