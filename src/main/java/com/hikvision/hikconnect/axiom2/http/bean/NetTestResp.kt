package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 网络测试
 */
class NetTestResp {
    /**
     * 测试结果
     */
    var testResult: String? = null

    /**
     * 测试结果未成功，标识失败信息
     */
    var failedReason: String? = null
}
