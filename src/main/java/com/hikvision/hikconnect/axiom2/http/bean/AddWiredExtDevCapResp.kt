/*
 * Capability reply for adding a wired expansion device, listing the allowed ID range, type options
 * and numbered channel choices; fields absent from a reply stay null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AddWiredExtDevCapResp: BaseResponseStatusResp() {
    /**
     * 有线扩展模块通道id
     */
    var id: RangeResp? = null
    /**
     * 有线扩展模块通道类型
     */
    var type: OptionListResp? = null
    /**
     * 有线扩展模块通道NO
     */
    var zoneChannelID: OptionNumberListResp? = null
    /**
     * 扩展模块通道类型
     */
    var accessModuleType: String? = null

    /**
     * Relay channel numbers on offer, typed like the zone and siren channel lists.
     */
    var relayChannelID: OptionNumberListResp? = null

    /**
     * 有线报警主机通道wiredDetectorType
     */
    var wiredDetectorType: OptionListResp? = null


    /**
     * 报警输出接口通道ID
     */
    var sirenChannelID: OptionNumberListResp? = null
}
