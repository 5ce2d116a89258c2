/*
 * Capability response listing the network test modes a device offers.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class NetTestCap : BaseResponseStatusResp() {
    /**
     * 检测类型
     */
    var controlMode: OptionListResp? = null
}
