/*
 * Request body that names one expansion-module channel by numeric ID and type string.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class AddWiredExtDevCapReq {
    /**
     * 扩展模块通道ID
     */
    var accessModuleID: Int? = null

    /**
     * 扩展模块通道类型
     */
    var accessModuleType: String? = null
}
