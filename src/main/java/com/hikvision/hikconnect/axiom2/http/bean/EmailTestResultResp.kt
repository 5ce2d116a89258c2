package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 邮箱测试结果
 */
class EmailTestResultResp : BaseResponseStatusResp() {

    /**
     * 处理状态
     */
    var processingStatus: String? = null

    /**
     * 错误描述
     */
    var errorDescription: String? = null
}
