/*
 * Request to add a wired expansion device, holding single values that match the option fields of
 * AddWiredExtDevCapResp.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class  AddWiredExtDevReq {
    /**
     * 有线扩展模块通道类型
     */
    var type: String? = null

    /**
     * 扩展模块通道类型
     */
    var accessModuleType: String? = null

    /**
     * 扩展模块 NO
     */
    var accessModuleID: Int? = null

    /**
     * 防区通道
     */
    var zoneChannelID: Int? = null

    /**
     * 继电器通道
     */
    var relayChannelID: Int? = null
    var sirenChannelID: Int? = null
}
