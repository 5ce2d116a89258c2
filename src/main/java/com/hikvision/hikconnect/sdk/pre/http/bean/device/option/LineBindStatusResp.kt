/*
 * Response carrying one integer bind status in a nested object, which defaults to 0.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

class LineBindStatusResp:BaseRespV3() {
    var lineBindInfo : LineBindInfo ?= null

    class LineBindInfo{
        var status :Int = 0
    }

}
